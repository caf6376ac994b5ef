// Stand-in for the game server's API.
package org.bukkit.command;

public abstract class Command {
}

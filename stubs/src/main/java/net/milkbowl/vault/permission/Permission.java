// Stand-in for the Vault permission plug-in's type: the plug-in only declares a field of it.
package net.milkbowl.vault.permission;

public abstract class Permission {
}

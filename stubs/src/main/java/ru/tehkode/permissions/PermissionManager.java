// Stand-in for the PermissionsEx plug-in's type: the plug-in only declares a field of it.
package ru.tehkode.permissions;

public class PermissionManager {
}

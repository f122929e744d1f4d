// Stand-in for the Bukkit server API.
package org.bukkit;

// The stand-in server makes one for each world name, since worlds are compared with ==.
public class World {
}

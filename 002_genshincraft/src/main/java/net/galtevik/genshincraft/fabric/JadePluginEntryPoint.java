/*
 * Gives Jade a concrete class that inherits all of JadePlugin's behavior and adds nothing.
 */
package net.galtevik.genshincraft.fabric;

import net.galtevik.genshincraft.linkage.jade.JadePlugin;

public class JadePluginEntryPoint extends JadePlugin {
}

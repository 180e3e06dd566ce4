/*
 * Exposes the shared Jade plugin to Jade's NeoForge plugin scan through @WailaPlugin.
 */
package net.galtevik.genshincraft.neoforge;

import net.galtevik.genshincraft.linkage.jade.JadePlugin;

import snownee.jade.api.WailaPlugin;

@WailaPlugin
public class JadePluginEntryPoint extends JadePlugin {
}

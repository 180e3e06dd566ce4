// Stand-in for Fabric Loader's EnvType: only the members this project uses.
package net.fabricmc.api;

public enum EnvType {
    CLIENT
}

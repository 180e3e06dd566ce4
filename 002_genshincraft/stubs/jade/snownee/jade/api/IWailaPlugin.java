// Stand-in for Jade's IWailaPlugin: only the members this project overrides.
package snownee.jade.api;

public interface IWailaPlugin {
    /**
     * Does nothing by default, so a plugin may leave it out.
     */
    default void registerClient(IWailaClientRegistration registration) {
    }
}

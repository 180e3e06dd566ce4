// Stand-in for a loader's Mixin global property service: a plain map of properties.
package launcher;

import java.util.HashMap;
import java.util.Map;

import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IPropertyKey;

/**
 * Mixin reads and writes its global properties through this service. The map is static, so every
 * instance shares it, and a value set through one instance is seen through any other.
 */
public class GlobalProperties implements IGlobalPropertyService {
    private static final Map<String, Object> properties = new HashMap<>();

    /**
     * A key is just its name, and as a record two keys with the same name are equal. Every getter
     * and setter casts the key it receives to this type, so only keys made by resolveKey are
     * accepted.
     */
    private record Key(String name) implements IPropertyKey {
    }

    @Override
    public IPropertyKey resolveKey(String name) {
        return new Key(name);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey key) {
        return (T) properties.get(((Key) key).name());
    }

    @Override
    public void setProperty(IPropertyKey key, Object value) {
        properties.put(((Key) key).name(), value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey key, T defaultValue) {
        // getOrDefault falls back only when the name is absent, so a name stored with a null value
        // returns null rather than the default.
        return (T) properties.getOrDefault(((Key) key).name(), defaultValue);
    }

    @Override
    public String getPropertyString(IPropertyKey key, String defaultValue) {
        Object value = properties.get(((Key) key).name());
        // Unlike the getter above, a name stored with null here also falls back to the default.
        return value != null ? value.toString() : defaultValue;
    }
}

/*
 * Declares sound events for eighteen ids under the genshincraft namespace, each path being its
 * field name in lower case. Every constant is built once when the class first initialises and is
 * shared from then on. The constants do not depend on one another, so their order carries no
 * meaning. Variable-range events have no fixed hearing distance; the audible range follows the
 * volume the sound is played at.
 */
package net.galtevik.genshincraft.sound;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class Sounds
{
    /**
     * createVariableRangeEvent only binds an id. The audio is looked up by that id, so renaming a
     * path here breaks the link to its sound definition unless that definition is renamed too.
     */
    public static final SoundEvent CHUA = SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("genshincraft", "chua"));
    public static final SoundEvent DONG = SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("genshincraft", "dong"));
    public static final SoundEvent FAIL = SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("genshincraft", "fail"));
    public static final SoundEvent DUN = SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("genshincraft", "dun"));
    public static final SoundEvent FICASIW = SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("genshincraft", "ficasiw"));
    public static final SoundEvent FIWA = SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("genshincraft", "fiwa"));
    public static final SoundEvent BIU = SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("genshincraft", "biu"));
    public static final SoundEvent CHUAJU = SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("genshincraft", "chuaju"));
    public static final SoundEvent DINGCA = SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("genshincraft", "dingca"));
    public static final SoundEvent FONGWA = SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("genshincraft", "fongwa"));
    public static final SoundEvent GAWA = SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("genshincraft", "gawa"));
    public static final SoundEvent BUCHA = SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("genshincraft", "bucha"));
    public static final SoundEvent BIANGBIBO = SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("genshincraft", "biangbibo"));
    public static final SoundEvent QINGQU = SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("genshincraft", "qingqu"));
    public static final SoundEvent QING = SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("genshincraft", "qing"));
    public static final SoundEvent CHUANG = SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("genshincraft", "chuang"));
    public static final SoundEvent FOODUANG = SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("genshincraft", "fooduang"));
    /**
     * A new sound needs a constant here with a matching genshincraft path; nothing else in this
     * class enumerates the constants.
     */
    public static final SoundEvent GUABINBIN = SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("genshincraft", "guabinbin"));
}

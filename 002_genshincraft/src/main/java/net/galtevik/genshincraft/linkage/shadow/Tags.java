/*
 * Gives item stacks elemental behaviour through seven infusion tags. Each tag is built from the
 * "genshincraft" namespace and an element path. Every check tests a stack with method_31573
 * against the tags in the same fixed order, Pyro to Dendro, so the first match wins. isElement
 * gives a yes or no, getElementDamage wraps a damage source with an element of strength 1.0, and
 * hasElementInfusion swaps a tooltip entry for an element tooltip.
 */
package net.galtevik.genshincraft.linkage.shadow;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Either;

import java.util.List;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.element.shadow.Element.Type;
import net.galtevik.genshincraft.element.shadow.ElementDamageSource;
import net.galtevik.genshincraft.item.shadow.ElementItem;
import net.galtevik.genshincraft.render.shadow.ElementTooltip;
import net.minecraft.class_1282;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_5348;
import net.minecraft.class_5632;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class Tags {
    
	/**
	 * There is one constant per element, all made with the same key class_7924.field_41197, so
	 * they differ only in their path.
	 */
	public static final class_6862<class_1792> PyroInfusion = class_6862.method_40092(class_7924.field_41197, class_2960.method_60655("genshincraft", "pyro_infusion"));
	public static final class_6862<class_1792> HydroInfusion = class_6862.method_40092(class_7924.field_41197, class_2960.method_60655("genshincraft", "hydro_infusion"));
	public static final class_6862<class_1792> ElectroInfusion = class_6862.method_40092(class_7924.field_41197, class_2960.method_60655("genshincraft", "electro_infusion"));
	public static final class_6862<class_1792> CryoInfusion = class_6862.method_40092(class_7924.field_41197, class_2960.method_60655("genshincraft", "cryo_infusion"));
	public static final class_6862<class_1792> AnemoInfusion = class_6862.method_40092(class_7924.field_41197, class_2960.method_60655("genshincraft", "anemo_infusion"));
	public static final class_6862<class_1792> GeoInfusion = class_6862.method_40092(class_7924.field_41197, class_2960.method_60655("genshincraft", "geo_infusion"));
	public static final class_6862<class_1792> DendroInfusion = class_6862.method_40092(class_7924.field_41197, class_2960.method_60655("genshincraft", "dendro_infusion"));
	
	/**
	 * This order decides which tag isElement tests first, and it matches the order of the if
	 * chains below; ImmutableList rejects changes at runtime.
	 */
	public static final List<class_6862<class_1792>> ElementInfusion = ImmutableList.of(PyroInfusion, HydroInfusion, ElectroInfusion, CryoInfusion, AnemoInfusion, GeoInfusion, DendroInfusion);

    /**
     * Returns true at the first tag the stack matches and false when it matches none.
     */
    public static boolean isElement(class_1799 stack) {
    	for (class_6862<class_1792> tag : ElementInfusion)
    		if (stack.method_31573(tag))
    			return true;
    	return false;
    }
    
    /**
     * Returns null, which callers must handle, when the namespace test fails or no infusion tag
     * matches; otherwise the element has strength 1.0f and delta Element.getDelta(1.0f).
     */
    public static ElementDamageSource getElementDamage(class_1799 stack, class_1282 source) {
    	// Only an item whose identifier, read through method_10221 and method_12836, has this
    	// fixed namespace can get an element; any other item returns null even when it is tagged.
    	if ("primogemcraft".equals(class_7923.field_41178.method_10221(stack.method_7909()).method_12836())) {
    		if (stack.method_31573(PyroInfusion))
    			return new ElementDamageSource(source, Element.fromType(Type.Pyro, 1.0f, Element.getDelta(1.0f)));
    		if (stack.method_31573(HydroInfusion))
    			return new ElementDamageSource(source, Element.fromType(Type.Hydro, 1.0f, Element.getDelta(1.0f)));
    		if (stack.method_31573(ElectroInfusion))
    			return new ElementDamageSource(source, Element.fromType(Type.Electro, 1.0f, Element.getDelta(1.0f)));
    		if (stack.method_31573(CryoInfusion))
    			return new ElementDamageSource(source, Element.fromType(Type.Cryo, 1.0f, Element.getDelta(1.0f)));
    		if (stack.method_31573(AnemoInfusion))
    			return new ElementDamageSource(source, Element.fromType(Type.Anemo, 1.0f, Element.getDelta(1.0f)));
    		if (stack.method_31573(GeoInfusion))
    			return new ElementDamageSource(source, Element.fromType(Type.Geo, 1.0f, Element.getDelta(1.0f)));
    		if (stack.method_31573(DendroInfusion))
    			return new ElementDamageSource(source, Element.fromType(Type.Dendro, 1.0f, Element.getDelta(1.0f)));
    	}
    	return null;
    }
    
    /**
     * Replaces the entry at index with the tooltip of the first matching element and returns true;
     * when nothing matches, the list is left unchanged and the method returns false. The list must
     * be modifiable and index must be in range, because the entry is removed before the new one
     * goes in.
     */
    public static boolean hasElementInfusion(class_1799 stack, List<Either<class_5348, class_5632>> list, int index) {
		if (stack.method_31573(PyroInfusion)) {
            // Removing and then adding at the same index keeps the list size and the positions of
            // all other entries the same.
            list.remove(index);
            list.add(index, Either.right(new ElementTooltip(ElementItem.getTooltip(Type.Pyro), Type.Pyro)));
        } else if (stack.method_31573(HydroInfusion)) {
	        list.remove(index);
	        list.add(index, Either.right(new ElementTooltip(ElementItem.getTooltip(Type.Hydro), Type.Hydro)));
        } else if (stack.method_31573(ElectroInfusion)) {
	        list.remove(index);
	        list.add(index, Either.right(new ElementTooltip(ElementItem.getTooltip(Type.Electro), Type.Electro)));
        } else if (stack.method_31573(CryoInfusion)) {
	        list.remove(index);
	        list.add(index, Either.right(new ElementTooltip(ElementItem.getTooltip(Type.Cryo), Type.Cryo)));
        } else if (stack.method_31573(AnemoInfusion)) {
	        list.remove(index);
	        list.add(index, Either.right(new ElementTooltip(ElementItem.getTooltip(Type.Anemo), Type.Anemo)));
        } else if (stack.method_31573(GeoInfusion)) {
	        list.remove(index);
	        list.add(index, Either.right(new ElementTooltip(ElementItem.getTooltip(Type.Geo), Type.Geo)));
		} else if (stack.method_31573(DendroInfusion)) {
			list.remove(index);
			list.add(index, Either.right(new ElementTooltip(ElementItem.getTooltip(Type.Dendro), Type.Dendro)));
		} else
	        return false;
	    return true;
    }
    
}

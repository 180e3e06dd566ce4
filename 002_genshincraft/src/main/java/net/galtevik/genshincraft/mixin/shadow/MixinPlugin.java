/*
 * Post-processes classes with ASM after particular mixins are applied; every mixin is allowed and
 * the other plugin hooks add nothing. For a mixin name ending in LivingEntityMixin, each target
 * class is rewritten once: methods named with $genshincraft$hook plus a digit are removed, six
 * attribute registrations are spliced before every reference return of createLivingAttributes, and
 * in tick the hook1 and hook2 calls become a frozen check and the label it jumps to. For
 * ServerPlayerMixin, getElement is made to call the superclass's genshincraft$getElement.
 */
package net.galtevik.genshincraft.mixin.shadow;

import it.unimi.dsi.fastutil.objects.Object2BooleanOpenHashMap;

import java.util.List;
import java.util.Set;

import net.galtevik.genshincraft.misc.shadow.ASMHelper;

import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.JumpInsnNode;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

public class MixinPlugin implements IMixinConfigPlugin {
    /**
     * Marks targets already rewritten; postApply runs for every applied mixin, so a second
     * matching mixin on the same class would otherwise repeat the inserts.
     */
    private final Object2BooleanOpenHashMap<String> processed = new Object2BooleanOpenHashMap<>();

    @Override
    public void onLoad(String mixinPackage) {
    }

    @Override
    public String getRefMapperConfig() {
        // null keeps the refmap named in the mixin config.
        return null;
    }

    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        return true;
    }

    @Override
    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {

    }

    @Override
    public List<String> getMixins() {
        // null means the plugin contributes no extra mixins.
        return null;
    }

    @Override
    public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {

    }

    @Override
    public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
        if (mixinClassName.endsWith("LivingEntityMixin")) {
            if (processed.getBoolean(targetClassName)) return;
            processed.put(targetClassName, true);

            for (int i = 0; i < targetClass.methods.size(); i++) {
                MethodNode node = targetClass.methods.get(i);
                // Matches names that end in $genshincraft$hook and one digit; removal shifts later
                // methods down by one, so i is stepped back to avoid skipping the next method.
                if (node.name.matches(".*\\$genshincraft\\$hook\\d")) {
                    targetClass.methods.remove(node);
                    i--;
                } else if (ASMHelper.isName(node, "createLivingAttributes")) {
                    // Registers the mod's attributes before every return of the attribute builder
                    MethodInsnNode returnNode = null;
                    FieldInsnNode getNode = null;
                    // getNode and returnNode track the latest GETSTATIC and INVOKEVIRTUAL before
                    // each ARETURN and serve as templates for the field descriptor and the copied
                    // call; isVanilla stays true once a GETSTATIC of a Holder is seen.
                    boolean isVanilla = false;
                    for (int j = 0; j < node.instructions.size(); j++) {
                        if (node.instructions.get(j) instanceof FieldInsnNode && node.instructions.get(j).getOpcode() == Opcodes.GETSTATIC) {
                            getNode = (FieldInsnNode) node.instructions.get(j);
                            if (getNode.desc.equals("Lnet/minecraft/core/Holder;")) isVanilla = true;
                        }
                        if (node.instructions.get(j) instanceof MethodInsnNode && node.instructions.get(j).getOpcode() == Opcodes.INVOKEVIRTUAL) returnNode = (MethodInsnNode) node.instructions.get(j);
                        if (node.instructions.get(j).getOpcode() == Opcodes.ARETURN) {
                            assert returnNode != null && getNode != null;
                            // A Holder descriptor selects the GenshinAttributes class in the
                            // attribute package, any other the one in attribute/shadow; both must
                            // declare the six fields with that descriptor.
                            String owner = isVanilla ? "net/galtevik/genshincraft/attribute/GenshinAttributes" : "net/galtevik/genshincraft/attribute/shadow/GenshinAttributes";
                            InsnList insnList = new InsnList();
                            insnList.add(new FieldInsnNode(Opcodes.GETSTATIC, owner, "ELEMENTAL_MASTERY", getNode.desc));
                            // Each copied call must take the attribute and return the builder, so
                            // the builder is back on the stack for the next pair and for the
                            // ARETURN.
                            insnList.add(new MethodInsnNode(returnNode.getOpcode(), returnNode.owner, returnNode.name, returnNode.desc, false));
                            insnList.add(new FieldInsnNode(Opcodes.GETSTATIC, owner, "CRITICAL_RATE", getNode.desc));
                            insnList.add(new MethodInsnNode(returnNode.getOpcode(), returnNode.owner, returnNode.name, returnNode.desc, false));
                            insnList.add(new FieldInsnNode(Opcodes.GETSTATIC, owner, "CRITICAL_DAMAGE", getNode.desc));
                            insnList.add(new MethodInsnNode(returnNode.getOpcode(), returnNode.owner, returnNode.name, returnNode.desc, false));
                            insnList.add(new FieldInsnNode(Opcodes.GETSTATIC, owner, "REACTION_INTENSITY", getNode.desc));
                            insnList.add(new MethodInsnNode(returnNode.getOpcode(), returnNode.owner, returnNode.name, returnNode.desc, false));
                            insnList.add(new FieldInsnNode(Opcodes.GETSTATIC, owner, "ENERGY_RECHARGE", getNode.desc));
                            insnList.add(new MethodInsnNode(returnNode.getOpcode(), returnNode.owner, returnNode.name, returnNode.desc, false));
                            insnList.add(new FieldInsnNode(Opcodes.GETSTATIC, owner, "DEFENSE", getNode.desc));
                            insnList.add(new MethodInsnNode(returnNode.getOpcode(), returnNode.owner, returnNode.name, returnNode.desc, false));
                            // The twelve inserted instructions push the ARETURN from j to j+12;
                            // adding skip lets the loop step past it, where without it the loop
                            // would meet the same ARETURN again and insert endlessly.
                            int skip = insnList.size();
                            node.instructions.insertBefore(node.instructions.get(j), insnList);
                            j += skip;
                        }
                    }
                } else if (ASMHelper.isName(node, "tick")) {
                    // Replaces the hook calls with a jump that skips the section between them while frozen
                    LabelNode labelNode = new LabelNode();
                    L1:
                    for (int j = 0; j < node.instructions.size(); j++) {
                        if (node.instructions.get(j) instanceof MethodInsnNode methodInsn) {
                            if (methodInsn.name.endsWith("genshincraft$hook1")) {
                                MethodNode isFrozen = ASMHelper.getMethod(targetClass, "isFrozen");
                                InsnList insnList = new InsnList();
                                insnList.add(new VarInsnNode(Opcodes.ALOAD, 0));
                                // INVOKESPECIAL calls the target's own isFrozen without virtual
                                // dispatch, and IFNE jumps to the label when it returns true.
                                insnList.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, targetClass.name, isFrozen.name, isFrozen.desc));
                                insnList.add(new JumpInsnNode(Opcodes.IFNE, labelNode));
                                L0:
                                for (int k = j; k >= 0; k--) {
                                    if (node.instructions.get(k) instanceof VarInsnNode varInsn && varInsn.getOpcode() == Opcodes.ALOAD && varInsn.var == 0) {
                                        for (int l = j - k; l >= 0; l--) node.instructions.remove(node.instructions.get(k));
                                        node.instructions.insertBefore(node.instructions.get(k), insnList);
                                        // Sets j to k, so after the increment scanning resumes
                                        // inside the inserted check, none of whose instructions is
                                        // a hook call.
                                        j -= j - k;
                                        break L0;
                                    }
                                }
                            } else if (methodInsn.name.endsWith("genshincraft$hook2")) {
                                for (int k = j; k >= 0; k--) {
                                    if (node.instructions.get(k) instanceof VarInsnNode varInsn && varInsn.getOpcode() == Opcodes.ALOAD && varInsn.var == 0) {
                                        for (int l = j - k; l >= 0; l--) node.instructions.remove(node.instructions.get(k));
                                        node.instructions.insertBefore(node.instructions.get(k), labelNode);
                                        // Stopping the whole scan here means only the first hook2
                                        // call is replaced.
                                        break L1;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else if (mixinClassName.endsWith("ServerPlayerMixin")) {
            // Delegates getElement to the superclass implementation
            MethodNode method = ASMHelper.findMethod(targetClass.methods, it -> it.name.endsWith("getElement") && it.desc.endsWith("Element$Type;"));
            assert method != null;
            // The old body is discarded; the new one loads this, calls the superclass's
            // genshincraft$getElement with the same descriptor and returns its result, so
            // overrides of that method are bypassed.
            method.instructions = new InsnList();
            method.instructions.add(new VarInsnNode(Opcodes.ALOAD, 0));
            method.instructions.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, targetClass.superName, "genshincraft$getElement", method.desc, false));
            method.instructions.add(new InsnNode(Opcodes.ARETURN));
        }
    }
}

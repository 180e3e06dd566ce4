/*
 * Post-processes target classes with ASM after two particular mixins are applied; every other
 * config-plugin hook does nothing or returns a default. For the LivingEntityMixin target it runs
 * once per class. It deletes the generated hook methods, inserts six Genshin attribute
 * registrations before each return of createLivingAttributes, and turns the hook1/hook2 call pair
 * in tick into a jump over the code between them whenever isFrozen returns true. For the
 * ServerPlayerMixin target it rewrites the mixin's getElement so it only forwards to
 * genshincraft$getElement on the superclass. ASMHelper supplies the method lookups by name.
 */
package net.galtevik.genshincraft.mixin;

import static org.objectweb.asm.Opcodes.*;

import it.unimi.dsi.fastutil.objects.Object2BooleanOpenHashMap;

import java.util.List;
import java.util.Set;

import net.galtevik.genshincraft.misc.ASMHelper;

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
     * Names of target classes already rewritten, so each target is changed at most once even if
     * postApply reaches it again.
     */
    private final Object2BooleanOpenHashMap<String> processed = new Object2BooleanOpenHashMap<>();

    @Override
    public void onLoad(String mixinPackage) {
    }

    @Override
    public String getRefMapperConfig() {
        // Null names no refmap for this config.
        return null;
    }

    @Override
    public boolean shouldApplyMixin(String s, String s1) {
        // Every mixin in the config is applied unconditionally.
        return true;
    }

    @Override
    public void acceptTargets(Set<String> set, Set<String> set1) {

    }

    @Override
    public List<String> getMixins() {
        // Null adds no mixins beyond those listed in the config.
        return null;
    }

    @Override
    public void preApply(String s, ClassNode classNode, String s1, IMixinInfo iMixinInfo) {
    }

    @Override
    public void postApply(String s, ClassNode classNode, String s1, IMixinInfo iMixinInfo) {
        // s is the target class name and s1 the mixin class name; only these two mixins, matched
        // by suffix, get post-processing.
        if (s1.endsWith("LivingEntityMixin")) {
            if (processed.getBoolean(s)) {
                return;
            }
            processed.put(s, true);
            for (int i = 0; i < classNode.methods.size(); i++) {
                MethodNode mn = classNode.methods.get(i);
                // Methods named with "$genshincraft$hook" and one digit are dropped from the
                // target; their call sites in tick are replaced further down.
                if (mn.name.matches(".*\\$genshincraft\\$hook\\d")) {
                    classNode.methods.remove(mn);
                    // Steps back so the method shifted into index i is not skipped.
                    i--;
                } else if (ASMHelper.isName(mn, "createLivingAttributes")) {
                    // Append the extra attributes before each return, reusing the last seen field type and add call
                    MethodInsnNode node = null;
                    FieldInsnNode temp = null;
                    // Set once any static field of type Holder is read, and it picks which
                    // GenshinAttributes class the inserted fields come from.
                    boolean holder = false;
                    for (int j = 0; j < mn.instructions.size(); j++) {
                        // The most recent static field read supplies the descriptor used for each
                        // inserted attribute field.
                        if (mn.instructions.get(j) instanceof FieldInsnNode fieldInsnNode && fieldInsnNode.getOpcode() == GETSTATIC) {
                            temp = fieldInsnNode;
                            if (temp.desc.equals("Lnet/minecraft/core/Holder;")) {
                                holder = true;
                            }
                        }
                        // The last virtual call seen is copied after each inserted field. It must
                        // therefore take the value below plus that field and leave a value for the
                        // next pair and the final return.
                        if (mn.instructions.get(j) instanceof MethodInsnNode methodInsnNode && methodInsnNode.getOpcode() == INVOKEVIRTUAL) {
                            node = methodInsnNode;
                        }
                        if (mn.instructions.get(j).getOpcode() == ARETURN) {
                            assert node != null && temp != null;
                            // A Holder-typed field selects GenshinAttributes; otherwise the class
                            // of the same name in the shadow package is used.
                            String clazzName = holder ? "net/galtevik/genshincraft/attribute/GenshinAttributes" : "net/galtevik/genshincraft/attribute/shadow/GenshinAttributes";
                            InsnList list = new InsnList();
                            list.add(new FieldInsnNode(GETSTATIC, clazzName, "ELEMENTAL_MASTERY", temp.desc));
                            list.add(new MethodInsnNode(node.getOpcode(), node.owner, node.name, node.desc, false));
                            list.add(new FieldInsnNode(GETSTATIC, clazzName, "CRITICAL_RATE", temp.desc));
                            list.add(new MethodInsnNode(node.getOpcode(), node.owner, node.name, node.desc, false));
                            list.add(new FieldInsnNode(GETSTATIC, clazzName, "CRITICAL_DAMAGE", temp.desc));
                            list.add(new MethodInsnNode(node.getOpcode(), node.owner, node.name, node.desc, false));
                            list.add(new FieldInsnNode(GETSTATIC, clazzName, "REACTION_INTENSITY", temp.desc));
                            list.add(new MethodInsnNode(node.getOpcode(), node.owner, node.name, node.desc, false));
                            list.add(new FieldInsnNode(GETSTATIC, clazzName, "ENERGY_RECHARGE", temp.desc));
                            list.add(new MethodInsnNode(node.getOpcode(), node.owner, node.name, node.desc, false));
                            list.add(new FieldInsnNode(GETSTATIC, clazzName, "DEFENSE", temp.desc));
                            list.add(new MethodInsnNode(node.getOpcode(), node.owner, node.name, node.desc, false));
                            // insertBefore moves the nodes out and leaves list empty, so its size
                            // (12) is read first. Adding it puts j back on the ARETURN; without
                            // this the same return would be reached again and patched without end.
                            int k = list.size();
                            mn.instructions.insertBefore(mn.instructions.get(j), list);
                            j += k;
                        }
                    }
                } else if (ASMHelper.isName(mn, "tick")) {
                    // Replace the hook1 call with a jump over the tick body while frozen; hook2 marks the jump target
                    LabelNode label = new LabelNode();
                    outerLoop:
                    for (int j = 0; j < mn.instructions.size(); j++) {
                        if (mn.instructions.get(j) instanceof MethodInsnNode methodInsnNode) {
                            if (methodInsnNode.name.endsWith("genshincraft$hook1")) {
                                MethodNode isFrozen = ASMHelper.getMethod(classNode, "isFrozen");
                                InsnList list = new InsnList();
                                list.add(new VarInsnNode(ALOAD, 0));
                                list.add(new MethodInsnNode(INVOKESPECIAL, classNode.name, isFrozen.name, isFrozen.desc));
                                list.add(new JumpInsnNode(IFNE, label));
                                // Walks back to the nearest ALOAD 0, taken as the start of the
                                // hook1 call. It removes that load through the call, j - k + 1
                                // instructions in all, always at index k because the list shifts
                                // after each removal.
                                for (int k = j; k >= 0; k--) {
                                    if (mn.instructions.get(k) instanceof VarInsnNode varInsnNode && varInsnNode.getOpcode() == ALOAD && varInsnNode.var == 0) {
                                        for (int l = j - k; l >= 0; l--) {
                                            mn.instructions.remove(mn.instructions.get(k));
                                        }
                                        // After the removals, index k holds the instruction that
                                        // followed the call, so the frozen check sits exactly
                                        // where the call stood.
                                        mn.instructions.insertBefore(mn.instructions.get(k), list);
                                        // Sets j to k; with the loop's increment the scan resumes
                                        // just after the inserted ALOAD 0.
                                        j -= j - k;
                                        continue outerLoop;
                                    }
                                }
                            }
                            // hook2 is removed the same way and the label is placed where it
                            // stood. The scan stops here, so only a hook1 found earlier in the
                            // method is rewritten to jump to it.
                            if (methodInsnNode.name.endsWith("genshincraft$hook2")) {
                                for (int k = j; k >= 0; k--) {
                                    if (mn.instructions.get(k) instanceof VarInsnNode varInsnNode && varInsnNode.getOpcode() == ALOAD && varInsnNode.var == 0) {
                                        for (int l = j - k; l >= 0; l--) {
                                            mn.instructions.remove(mn.instructions.get(k));
                                        }
                                        mn.instructions.insertBefore(mn.instructions.get(k), label);
                                        break outerLoop;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else if (s1.endsWith("ServerPlayerMixin")) {
            // Make getElement delegate to the superclass implementation
            MethodNode mn = ASMHelper.findMethod(classNode.methods, m -> m.name.endsWith("getElement") && m.desc.endsWith("Element$Type;"));
            assert mn != null;
            // The old body is discarded. Since only this is loaded before the superclass call, the
            // descriptor must take no arguments.
            mn.instructions = new InsnList();
            mn.instructions.add(new VarInsnNode(ALOAD, 0));
            mn.instructions.add(new MethodInsnNode(INVOKESPECIAL, classNode.superName, "genshincraft$getElement", mn.desc, false));
            mn.instructions.add(new InsnNode(ARETURN));
        }
    }
}

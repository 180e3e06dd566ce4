/*
 * Keeps a shared list of floating world-space particles (damage numbers, "immune" labels, reaction
 * names, electro-charged arcs and a hyperbloom sprite), advances each one per game tick and draws
 * it each frame. Callers add particles to the static list; each particle's tick() moves it by
 * velocity and acceleration, fades its alpha and removes it from that same list once its countdown
 * drops below zero. render() iterates a snapshot of the list, builds a camera-relative matrix from
 * each particle's interpolated position and hands it to that particle's own render method.
 * Subclasses override tick, render or the position getters to change the motion and what is drawn.
 */
package net.galtevik.genshincraft.render.shadow;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.galtevik.genshincraft.entity.shadow.DendroCore;
import net.minecraft.class_1058;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_4588;
import net.minecraft.class_5819;
import net.minecraft.class_7833;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Quaternionfc;
import org.joml.Vector3f;

@Environment(EnvType.CLIENT)
public class ParticlesRenderer {
    /**
     * Shared by tick and render: particles remove themselves from here inside tick, so render
     * iterates a copy instead.
     */
    public final static List<Particle> renders = new ArrayList<>();

    public static void render(Render render, float partialTicks) {
        // Iterating a snapshot keeps this loop unaffected if the list changes while particles are
        // drawn.
        var list = ImmutableList.copyOf(renders);
        var client = class_310.method_1551();
        class_4184 camera = client.field_1773.method_19418();
        for (Particle particle : list) {
            class_243 vec3d = camera.method_19326();
            // Subtracting the camera position in double before the float cast keeps precision at
            // large world coordinates, and places the particle in camera-origin space.
            float x = (float) (particle.getX(partialTicks) - vec3d.field_1352);
            float y = (float) (particle.getY(partialTicks) - vec3d.field_1351);
            float z = (float) (particle.getZ(partialTicks) - vec3d.field_1350);
            Matrix4f matrix4f = new Matrix4f();
            // The camera's two angles are applied before the translation so the particle offset
            // ends up in view space; the second angle is turned by an extra 180 degrees.
            matrix4f.rotate(class_7833.field_40714.rotationDegrees(camera.method_19329()));
            matrix4f.rotate(class_7833.field_40716.rotationDegrees(camera.method_19330() + 180));
            matrix4f.translate(x, y, z);
            // The quaternion passed last is applied by each particle after its world offset, so
            // the drawn text or quad turns with it.
            particle.render(render, client.field_1772, matrix4f, client.method_1561().method_24197(), partialTicks);
        }
    }

    public static class Particle {
        protected final static class_5819 random = class_5819.method_43047();
        protected class_1297 entity;
        /**
         * tick is a countdown set by each constructor; a particle is removed once it goes below
         * zero, so tick = 10 gives 11 calls to tick() before removal.
         */
        protected int tick, color;
        float scale;
        /**
         * offset is applied before rotation and scaling, so it is in world units; translate is
         * applied after scaling, so it is in text or sprite units.
         */
        Vector3f translate, offset;
        class_2561 text;
        /**
         * Acceleration defaults to -0.03 per tick on y. Because alpha starts at 1 and vAlpha and
         * aAlpha start at 0, a particle does not fade unless a constructor sets them.
         */
        protected double x, y, z, xPrev, yPrev, zPrev, ax = 0, ay = -0.03, az = 0, vx, vy, vz, alphaPrev, alpha = 1, vAlpha, aAlpha;

        /**
         * Damage-number particle. It starts at the entity's mid-height with a random velocity (vy
         * around 0.1), and stormzone doubles the scale while halving the gravity and every
         * velocity component.
         */
        public Particle(class_1309 entity, float dmg, int color, boolean stormzone) {
            this.entity = entity;
            this.color = color;
            var pos = entity.method_19538().method_1031(0, entity.method_17682() / 2, 0);

            // The cast truncates the damage, so 12.9 shows as "12". Java saturates floats above
            // Integer.MAX_VALUE and turns NaN into 0.
            text = class_2561.method_43470(Integer.toString((int) dmg)).method_27696(class_2583.field_24360.method_27704(Fonts.GenshinFont12x));
            tick = 10;
            vx = random.method_43059() * 0.04;
            vy = 0.1 + random.method_43059() * 0.05;
            vz = random.method_43059() * 0.04;

            xPrev = x = pos.field_1352;
            yPrev = y = pos.field_1351;
            zPrev = z = pos.field_1350;
            scale = 0.03f;
            if (stormzone) {
                scale = 0.06f;
                ay /= 2;
                vy /= 2;
                vx /= 2;
                vz /= 2;
            }
            // After scale(0.03, -0.03, 0.03), a y translate of -15 text units lifts the text by
            // 0.45 world units; with the stormzone scale of 0.06 it lifts by 0.9.
            translate = new Vector3f(0, -15, 0);
            offset = new Vector3f(0, 0, 0);
        }

        /**
         * "Immune" label. It uses the same launch motion and size as a non-stormzone damage number
         * but a fixed color.
         */
        public Particle(class_1309 entity) {
            this.entity = entity;
            var pos = entity.method_19538().method_1031(0, entity.method_17682() / 2, 0);
            color = 11183270;
            text = class_2561.method_43471("elements.immune").method_27696(class_2583.field_24360.method_27704(Fonts.GenshinFont12x));
            tick = 10;
            vx = random.method_43059() * 0.04;
            vy = 0.1 + random.method_43059() * 0.05;
            vz = random.method_43059() * 0.04;

            xPrev = x = pos.field_1352;
            yPrev = y = pos.field_1351;
            zPrev = z = pos.field_1350;
            scale = 0.03f;
            translate = new Vector3f(0, -15, 0);
            offset = new Vector3f(0, 0, 0);
        }

        /**
         * Lets subclasses set every field themselves.
         */
        protected Particle() {
        }

        /**
         * Reaction label. type values 1 to 15 each pick a translation key and a color, and several
         * reactions share a color.
         */
        public Particle(class_1297 entity, int type) {
            this.entity = entity;
            switch (type) {
                case 1 -> {
                    text = class_2561.method_43471("elements.reaction.vaporize").method_27696(class_2583.field_24360.method_27704(Fonts.GenshinFont12x));
                    color = 16689004;
                }
                case 2 -> {
                    text = class_2561.method_43471("elements.reaction.melt").method_27696(class_2583.field_24360.method_27704(Fonts.GenshinFont12x));
                    color = 16689004;
                }
                case 3 -> {
                    text = class_2561.method_43471("elements.reaction.overloaded").method_27696(class_2583.field_24360.method_27704(Fonts.GenshinFont12x));
                    color = 12408169;
                }
                case 4 -> {
                    text = class_2561.method_43471("elements.reaction.superconduct").method_27696(class_2583.field_24360.method_27704(Fonts.GenshinFont12x));
                    color = 8021700;
                }
                case 5 -> {
                    text = class_2561.method_43471("elements.reaction.frozen").method_27696(class_2583.field_24360.method_27704(Fonts.GenshinFont12x));
                    color = 8054752;
                }
                case 6 -> {
                    text = class_2561.method_43471("elements.reaction.electrocharged").method_27696(class_2583.field_24360.method_27704(Fonts.GenshinFont12x));
                    color = 12943346;
                }
                case 7 -> {
                    text = class_2561.method_43471("elements.reaction.bloom").method_27696(class_2583.field_24360.method_27704(Fonts.GenshinFont12x));
                    color = 125778;
                }
                case 8 -> {
                    text = class_2561.method_43471("elements.reaction.burgeon").method_27696(class_2583.field_24360.method_27704(Fonts.GenshinFont12x));
                    color = 16751616;
                }
                case 9 -> {
                    text = class_2561.method_43471("elements.reaction.hyperbloom").method_27696(class_2583.field_24360.method_27704(Fonts.GenshinFont12x));
                    color = 12943346;
                }
                case 10 -> {
                    text = class_2561.method_43471("elements.reaction.burning").method_27696(class_2583.field_24360.method_27704(Fonts.GenshinFont12x));
                    color = 16751616;
                }
                case 11 -> {
                    text = class_2561.method_43471("elements.reaction.swirl").method_27696(class_2583.field_24360.method_27704(Fonts.GenshinFont12x));
                    color = 7600588;
                }
                case 12 -> {
                    text = class_2561.method_43471("elements.reaction.quicken").method_27696(class_2583.field_24360.method_27704(Fonts.GenshinFont12x));
                    color = 125778;
                }
                case 13 -> {
                    text = class_2561.method_43471("elements.reaction.spread").method_27696(class_2583.field_24360.method_27704(Fonts.GenshinFont12x));
                    color = 125778;
                }
                case 14 -> {
                    text = class_2561.method_43471("elements.reaction.aggravate").method_27696(class_2583.field_24360.method_27704(Fonts.GenshinFont12x));
                    color = 12943346;
                }
                case 15 -> {
                    text = class_2561.method_43471("elements.reaction.crystallize").method_27696(class_2583.field_24360.method_27704(Fonts.GenshinFont12x));
                    color = 15913560;
                }
            }
            var client = class_310.method_1551();
            var pos = entity.method_19538();
            xPrev = x = pos.field_1352;
            yPrev = y = pos.field_1351;
            zPrev = z = pos.field_1350;
            // The label rises with upward acceleration: per-tick steps are 0.01, 0.025, 0.04 and
            // so on.
            vy = 0.01;
            ay = 0.015;
            tick = 10;
            scale = 0.015f;
            // Shifting left by half the text width centers the string on the anchor point.
            translate = new Vector3f(-client.field_1772.method_27525(text) / 2f, 0, 0);
            // The label is anchored at the entity's height, and class_1309 entities get 0.6 world
            // units more.
            offset = new Vector3f(0, entity.method_17682(), 0);
            // The fade speeds up each tick. Alpha goes 1, 0.99, 0.97, 0.94, 0.90 and reaches 1 -
            // 0.01*(1+...+10) = 0.45 after ten ticks.
            vAlpha = -0.01;
            aAlpha = -0.01;
            if (entity instanceof class_1309) offset.y += 0.6f;
        }

        /**
         * Moves the label vertically by i world units; a negative i lowers it.
         */
        public void addOffset(float i) {
            offset.add(0, i, 0);
        }

        public void render(Render render, class_327 textRenderer, Matrix4f matrix4f, Quaternionfc rotate, float partialTicks) {
            // Alpha is interpolated between the previous and current tick and scaled to 0..255.
            // Values 0 to 3 have no bit inside the 252 mask, so alpha 0.01 gives a = 2 and the
            // text is skipped.
            int a = (int) (class_3532.method_16436(partialTicks, alphaPrev, alpha) * 255);
            // skip text that is almost fully transparent
            if ((a & 252) == 0) return;
            matrix4f.translate(offset);
            matrix4f.rotate(rotate);
            // y is negated so that text laid out downward in its own coordinates appears upright
            // in the world.
            matrix4f.scale(scale, -scale, scale);
            matrix4f.translate(translate);
            // Alpha goes into the top byte of the color, so color must fit in 24 bits; a = 255
            // with color 0 gives 0xFF000000.
            render.pushText(textRenderer, text.method_30937(), 0, 0, a << 24 | color, false, matrix4f, class_327.class_6415.field_33994, 0, 15728880);
        }

        /**
         * Position moves by the old velocity before acceleration is added. A damage number with vy
         * = 0.1 climbs 0.1, 0.07, 0.04 and 0.01, then falls.
         */
        public void tick() {
            xPrev = x;
            yPrev = y;
            zPrev = z;
            x += vx;
            y += vy;
            z += vz;
            vx += ax;
            vy += ay;
            vz += az;
            alphaPrev = alpha;
            // Clamping keeps alpha within 0..1 even while vAlpha keeps shrinking.
            alpha = class_3532.method_15350(alpha + vAlpha, 0, 1);
            vAlpha += aAlpha;
            tick--;
            if (tick < 0) renders.remove(this);
        }

        public double getX(float partialTicks) {
            return class_3532.method_16436(partialTicks, xPrev, x);
        }

        public double getY(float partialTicks) {
            return class_3532.method_16436(partialTicks, yPrev, y);
        }

        public double getZ(float partialTicks) {
            return class_3532.method_16436(partialTicks, zPrev, z);
        }

        /**
         * Unlike the getters above, this also clamps the interpolated value to 0..1 as a float.
         */
        public float getAlpha(float partialTicks) {
            return class_3532.method_15363((float) class_3532.method_16436(partialTicks, alphaPrev, alpha), 0, 1);
        }
    }

    /**
     * Jagged line from one entity to another. It is rebuilt every tick so it follows both entities
     * and flickers.
     */
    public static class ElectroCharged extends Particle {
        private final class_1297 from, to;
        /**
         * Points relative to the from entity's position, from zero to the full difference vector.
         */
        private List<Vector3f> intermediate;

        public ElectroCharged(class_1297 from, class_1297 to) {
            this.from = from;
            this.to = to;
            this.xPrev = x = from.method_23317();
            this.yPrev = y = from.method_23318();
            this.zPrev = z = from.method_23321();
            scale = 0.016f;
            translate = new Vector3f(0, 0, 0);
            offset = new Vector3f(0, from.method_17682() / 2, 0);
            tick = 10;
            update();
        }

        /**
         * A small random jitter applied to each inner point of the line.
         */
        private float range() {
            return (float) (random.method_43059() * 0.04);
        }

        private void update() {
            var pos1 = from.method_19538();
            var diff = to.method_19538().method_1020(pos1);
            // One segment per 0.5 units of distance, with at least two: a distance of 3.2 gives 6
            // segments and 7 points, and 0.3 gives 2 segments.
            int c = Math.max(2, (int) (diff.method_1033() / 0.5));
            var vec3d = diff.method_1021(1.0 / c);
            ImmutableList.Builder<Vector3f> builder = ImmutableList.builder();
            for (int i = 0; i <= c; i++) {
                var vec3f = vec3d.method_1021(i).method_46409();
                // The endpoints are left unjittered so the line always touches both entities.
                if (i == 0 || i == c) {
                    builder.add(vec3f);
                    continue;
                }
                vec3f.add(range(), range(), range());
                builder.add(vec3f);
            }
            intermediate = builder.build();
        }

        @Override
        public void tick() {
            xPrev = x;
            yPrev = y;
            zPrev = z;
            // The anchor follows the from entity directly instead of integrating velocity, and the
            // previous position still allows smooth interpolation.
            x = from.method_23317();
            y = from.method_23318();
            z = from.method_23321();
            update();
            tick--;
            if (tick < 0) renders.remove(this);
        }

        @Override
        public void render(Render render, class_327 textRenderer, Matrix4f matrix4f, Quaternionfc rotate, float partialTicks) {
            // ARGB colors: a translucent line color and an opaque white for the inner pass.
            int lineColor = 0xAAC57FF2, glowColor = 0xFFFFFFFF;
            class_4588 consumer = render.posColor();
            var list = new ArrayList<Matrix4f>();
            for (int i = 0; i < intermediate.size(); i++) {
                var matrix = new Matrix4f(matrix4f);
                // Each point gets its own matrix: world offset plus the point, then the shared
                // rotation, then a turn that aligns local x with the direction to the next point.
                // The last point keeps only the shared rotation.
                matrix.translate(new Vector3f(offset).add(intermediate.get(i)));
                matrix.rotate(rotate);
                if (i != intermediate.size() - 1) {
                    Vector3f axis = new Vector3f(intermediate.get(i + 1)).sub(intermediate.get(i)).normalize();
                    matrix.rotate(new Quaternionf().rotationTo(new Vector3f(1f, 0, 0), axis));
                }
                matrix.scale(scale, -scale, scale);
                matrix.translate(translate);
                list.add(matrix);
                // Two vertices per point at (-1,-1) and (1,1) in scaled units, which is 0.016
                // world units at this scale.
                consumer.method_22918(matrix, -1, -1, 0).method_39415(lineColor);
                consumer.method_22918(matrix, 1, 1, 0).method_39415(lineColor);
            }

            // The second pass reuses the same matrices with white vertices a fifth as far out,
            // drawn over the colored pass.
            consumer = render.posColor();
            for (var matrix4f1 : list) {
                consumer.method_22918(matrix4f1, -0.2f, -0.2f, 0).method_39415(glowColor);
                consumer.method_22918(matrix4f1, 0.2f, 0.2f, 0).method_39415(glowColor);
            }
        }
    }

    public static class Hyperbloom extends Particle {
        private static final class_2960 Texture = class_2960.method_60655("genshincraft", "hyperbloom_particle");

        /**
         * The position is fixed once at the entity's interpolated location, and the getters below
         * return it unchanged. Alpha drops by 1/6 per tick, reaching 0 after six ticks, and the
         * particle is removed after nine.
         */
        public Hyperbloom(DendroCore entity, float partialTicks) {
            this.entity = entity;
            tick = 8;
            scale = 0.016f;
            vAlpha = -1f / 6;
            x = class_3532.method_16436(partialTicks, entity.field_6038, entity.method_23317());
            y = class_3532.method_16436(partialTicks, entity.field_5971, entity.method_23318());
            z = class_3532.method_16436(partialTicks, entity.field_5989, entity.method_23321());
            offset = new Vector3f(0, entity.method_5751(), 0);
            // Shifting left by 8 centers the 16-unit-wide quad horizontally.
            translate = new Vector3f(-8, 0, 0);
        }

        @Override
        public double getX(float partialTicks) {
            return x;
        }

        @Override
        public double getY(float partialTicks) {
            return y;
        }

        @Override
        public double getZ(float partialTicks) {
            return z;
        }

        @Override
        public void render(Render render, class_327 textRenderer, Matrix4f matrix4f, Quaternionfc rotate, float partialTicks) {
            class_1058 sprite = render.atlas.apply(Texture);
            matrix4f.translate(offset);
            matrix4f.rotate(rotate);
            matrix4f.scale(scale, -scale, scale);
            matrix4f.translate(translate);
            // Draws a 16x16 quad using the sprite's texture bounds, with a white tint and the
            // interpolated alpha.
            render.push(matrix4f, 0, 0, 16, 16, 0, sprite.method_4594(), sprite.method_4593(), sprite.method_4577(), sprite.method_4575(), 1, 1, 1, getAlpha(partialTicks));
        }

        @Override
        public void tick() {
            alphaPrev = alpha;
            alpha = class_3532.method_15350(alpha + vAlpha, 0, 1);
            vAlpha += aAlpha;
            tick--;
            if (tick < 0) renders.remove(this);
        }
    }
}

/*
 * Draws short-lived floating indicators around entities on the client: damage numbers, an immune
 * label, reaction names, a hyperbloom sprite and an electro-charged arc. All live particles share
 * the static renders list. Each particle's tick advances its motion and fade and takes it off the
 * list once its counter drops below zero. Each frame, render draws a snapshot of that list: it
 * builds a camera-relative matrix for every particle and passes it to that particle's own render,
 * which subclasses override for their own drawing.
 */
package net.galtevik.genshincraft.render;

import com.google.common.collect.ImmutableList;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;

import net.galtevik.genshincraft.entity.DendroCore;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Quaternionfc;
import org.joml.Vector3f;

@OnlyIn(Dist.CLIENT)
public class ParticlesRenderer {
    /**
     * Shared by every particle and subclass; tick removes expired entries from it, so entries stay
     * here only while they should still be drawn.
     */
    public static final List<Particle> renders = new ArrayList<>();

    /**
     * The matrix is rebuilt per particle because each particle's render mutates the one it
     * receives.
     */
    public static void render(Render render, float partialTick) {
        // A snapshot is iterated, so adding to or removing from renders during the loop does not
        // disturb this pass.
        List<Particle> particles = ImmutableList.copyOf(renders);
        Minecraft mc = Minecraft.getInstance();
        Camera camera = mc.gameRenderer.getMainCamera();
        for (Particle particle : particles) {
            Vec3 vec3 = camera.getPosition();
            // Positions are taken relative to the camera so the matrix only needs small offsets;
            // partialTick blends between the previous and current tick.
            float x = (float) (particle.getX(partialTick) - vec3.x());
            float y = (float) (particle.getY(partialTick) - vec3.y());
            float z = (float) (particle.getZ(partialTick) - vec3.z());
            Matrix4f matrix4f = new Matrix4f();
            // Pitch then yaw plus 180 turns world space into view space before the particle is
            // moved to its relative position.
            matrix4f.rotate(Axis.XP.rotationDegrees(camera.getXRot()));
            matrix4f.rotate(Axis.YP.rotationDegrees(camera.getYRot() + 180.0F));
            matrix4f.translate(x, y, z);
            particle.render(render, mc.font, matrix4f, mc.getEntityRenderDispatcher().cameraOrientation(), partialTick);
        }
    }
    /**
     * Base particle that drops a text label under constant acceleration and fades it by its own
     * alpha velocity and alpha acceleration.
     */
    public static class Particle {
        protected static final RandomSource random = RandomSource.create();
        protected Entity entity;
        /**
         * Remaining ticks; with a start of 10 the particle survives 11 tick calls, because removal
         * happens only once it goes below zero.
         */
        protected int tick;
        /**
         * 24-bit RGB; render ORs the alpha byte above it.
         */
        protected int color;
        /**
         * Size of one font unit in blocks, applied after offset and before translate.
         */
        float scale;
        /**
         * Applied in scaled font units after the billboard rotation, so it shifts the label
         * relative to its own face.
         */
        Vector3f translate;
        /**
         * World-space shift from the tracked position, applied before rotation.
         */
        Vector3f offset;
        Component text;
        protected double x;
        protected double y;
        protected double z;
        /**
         * Previous-tick values exist only for interpolation in getX, getY and getZ.
         */
        protected double xPrev;
        protected double yPrev;
        protected double zPrev;
        protected double ax = 0.0D;
        /**
         * Default gravity of 0.03 blocks per tick squared, pulling labels back down after their
         * launch.
         */
        protected double ay = -0.03D;
        protected double az = 0.0D;

        protected double vx;
        protected double vy;
        protected double vz;

        /**
         * alphaPrev starts at 0, so until the first tick the drawn alpha blends up from 0 to 1.
         */
        protected double alphaPrev;
        protected double alpha = 1D;
        protected double vAlpha;
        protected double aAlpha;

        /**
         * Damage label: launched from the entity's mid-height with a random spread, mostly upward
         * at a mean of 0.1 blocks per tick.
         */
        public Particle(LivingEntity entity, float damage, int color, boolean isNormalStrike) {
            this.entity = entity;
            this.color = color;
            Vec3 position = entity.position().add(0, entity.getBbHeight() / 2, 0);
            // Damage is truncated, so 12.9 shows as 12 and anything below 1 shows as 0.
            int dmg = (int) damage;
            this.text = Component.literal(Integer.toString(dmg)).withStyle(Style.EMPTY.withFont(Fonts.GenshinFont12x));
            this.tick = 10;
            vx = random.nextGaussian() * 0.04D;
            vy = 0.1D + random.nextGaussian() * 0.05D;
            vz = random.nextGaussian() * 0.04D;
            x = position.x;
            y = position.y;
            z = position.z;
            xPrev = x;
            yPrev = y;
            zPrev = z;
            scale = 0.03F;
            // Normal strikes draw twice as large but move half as fast and fall half as hard.
            if (isNormalStrike) {
                scale = 0.06F;
                ay /= 2;
                vy /= 2;
                vx /= 2;
                vz /= 2;
            }
            // After the Y flip in render, -15 lifts the text 15 font units up, which is 0.45
            // blocks at scale 0.03.
            translate = new Vector3f(0, -15, 0);
            offset = new Vector3f(0, 0, 0);
        }

        /**
         * Immune label with the same launch as a damage number but a fixed grey colour and always
         * the smaller size.
         */
        public Particle(LivingEntity entity) {
            this.entity = entity;
            Vec3 position = entity.position().add(0, entity.getBbHeight() / 2, 0);
            color = 0xAAA4A6;
            this.text = Component.translatable("elements.immune").withStyle(Style.EMPTY.withFont(Fonts.GenshinFont12x));
            this.tick = 10;
            vx = random.nextGaussian() * 0.04D;
            vy = 0.1D + random.nextGaussian() * 0.05D;
            vz = random.nextGaussian() * 0.04D;
            x = position.x;
            y = position.y;
            z = position.z;
            xPrev = x;
            yPrev = y;
            zPrev = z;
            scale = 0.03F;
            translate = new Vector3f(0, -15, 0);
            offset = new Vector3f(0, 0, 0);
        }

        protected Particle() {
        }

        /**
         * Reaction label; codes 1 to 15 each choose a translated name and a colour.
         */
        public Particle(Entity entity, int reaction) {
            this.entity = entity;
            switch (reaction) {
                case 1 -> {
                    this.text = Component.translatable("elements.reaction.vaporize").withStyle(Style.EMPTY.withFont(Fonts.GenshinFont12x));
                    color = 0xFEA76C;
                }
                case 2 -> {
                    this.text = Component.translatable("elements.reaction.melt").withStyle(Style.EMPTY.withFont(Fonts.GenshinFont12x));
                    color = 0xFEA76C;
                }
                case 3 -> {
                    this.text = Component.translatable("elements.reaction.overloaded").withStyle(Style.EMPTY.withFont(Fonts.GenshinFont12x));
                    color = 0xBD5569;
                }
                case 4 -> {
                    this.text = Component.translatable("elements.reaction.superconduct").withStyle(Style.EMPTY.withFont(Fonts.GenshinFont12x));
                    color = 0x7A66C4;
                }
                case 5 -> {
                    this.text = Component.translatable("elements.reaction.frozen").withStyle(Style.EMPTY.withFont(Fonts.GenshinFont12x));
                    color = 0x7AE7E0;
                }
                case 6 -> {
                    this.text = Component.translatable("elements.reaction.electrocharged").withStyle(Style.EMPTY.withFont(Fonts.GenshinFont12x));
                    color = 0xC57FF2;
                }
                case 7 -> {
                    this.text = Component.translatable("elements.reaction.bloom").withStyle(Style.EMPTY.withFont(Fonts.GenshinFont12x));
                    color = 0x01EB52;
                }
                case 8 -> {
                    this.text = Component.translatable("elements.reaction.burgeon").withStyle(Style.EMPTY.withFont(Fonts.GenshinFont12x));
                    color = 0xFF9C00;
                }
                case 9 -> {
                    this.text = Component.translatable("elements.reaction.hyperbloom").withStyle(Style.EMPTY.withFont(Fonts.GenshinFont12x));
                    color = 0xC57FF2;
                }
                case 10 -> {
                    this.text = Component.translatable("elements.reaction.burning").withStyle(Style.EMPTY.withFont(Fonts.GenshinFont12x));
                    color = 0xFF9C00;
                }
                case 11 -> {
                    this.text = Component.translatable("elements.reaction.swirl").withStyle(Style.EMPTY.withFont(Fonts.GenshinFont12x));
                    color = 0x73F9CC;
                }
                case 12 -> {
                    this.text = Component.translatable("elements.reaction.quicken").withStyle(Style.EMPTY.withFont(Fonts.GenshinFont12x));
                    color = 0x01EB52;
                }
                case 13 -> {
                    this.text = Component.translatable("elements.reaction.spread").withStyle(Style.EMPTY.withFont(Fonts.GenshinFont12x));
                    color = 0x01EB52;
                }
                case 14 -> {
                    this.text = Component.translatable("elements.reaction.aggravate").withStyle(Style.EMPTY.withFont(Fonts.GenshinFont12x));
                    color = 0xC57FF2;
                }
                case 15 -> {
                    this.text = Component.translatable("elements.reaction.crystallize").withStyle(Style.EMPTY.withFont(Fonts.GenshinFont12x));
                    color = 0xF2D258;
                }
            }
            Minecraft mc = Minecraft.getInstance();
            var pos = entity.position();
            x = pos.x;
            y = pos.y;
            z = pos.z;
            xPrev = x;
            yPrev = y;
            zPrev = z;
            // Unlike damage labels this one starts almost still and accelerates upward by 0.015
            // per tick, with no sideways drift.
            vy = 0.01D;
            ay = 0.015D;
            tick = 10;
            scale = 0.015F;
            // Shifts left by half the text width so the label is centred on the entity.
            translate = new Vector3f(-(mc.font.width(text) / 2F), 0, 0);
            // Starts at the top of the bounding box; living entities get 0.6 more headroom.
            offset = new Vector3f(0, entity.getBbHeight(), 0);
            // Alpha falls by 0.01, 0.02, 0.03 and so on per tick, so after 10 ticks it is 1 - 0.55
            // = 0.45.
            vAlpha = -0.01D;
            aAlpha = -0.01D;
            if (entity instanceof LivingEntity) {
                offset.y += 0.6F;
            }
        }

        /**
         * Raises this label by y blocks, used to lift it above other labels drawn at the same
         * spot.
         */
        public void addOffset(float y) {
            offset.add(0, y, 0);
        }

        public void render(Render render, Font font, Matrix4f matrix4f, Quaternionfc quaternionf, float partialTick) {
            // Alpha is interpolated like position and scaled to a byte, e.g. 0.5 gives 127.
            int alpha = (int)(Mth.lerp(partialTick, alphaPrev, this.alpha) * 255.0D);
            // Nothing is drawn once the alpha byte is below 4; an alpha of 0.01 gives 2 and is
            // skipped.
            if ((alpha & 0xFC) == 0x00) return;
            matrix4f.translate(offset);
            // Rotating by the camera orientation makes the label always face the viewer.
            matrix4f.rotate(quaternionf);
            // Y is negated because font coordinates grow downward.
            matrix4f.scale(scale, -scale, scale);
            matrix4f.translate(translate);
            // See-through mode with full brightness keeps the label visible through blocks and in
            // darkness.
            render.pushText(font, text.getVisualOrderText(), 0, 0, (alpha << 24) | color, false, matrix4f, Font.DisplayMode.SEE_THROUGH, 0, LightTexture.FULL_BRIGHT);
        }

        /**
         * Position is advanced with the old velocity before velocity takes the acceleration; alpha
         * is clamped to 0..1 each step.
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
            alpha = Mth.clamp(this.alpha + vAlpha, 0.0D, 1.0D);
            vAlpha += aAlpha;
            tick--;
            if (tick < 0) {
                renders.remove(this);
            }
        }

        /**
         * Linear blend between the last two tick positions; partialTick 0 gives the previous
         * position and 1 the current one.
         */
        public double getX(float partialTick) {
            return Mth.lerp(partialTick, xPrev, x);
        }

        public double getY(float partialTick) {
            return Mth.lerp(partialTick, yPrev, y);
        }

        public double getZ(float partialTick) {
            return Mth.lerp(partialTick, zPrev, z);
        }
        /**
         * Returns the interpolated alpha clamped to 0..1, for subclasses that draw sprites instead
         * of text.
         */
        public float getAlpha(float partialTick) {
            return Mth.clamp((float) Mth.lerp(partialTick, alphaPrev, alpha), 0, 1);
        }
    }
    /**
     * Stationary sprite that fades out over six ticks at the position its dendro core held when it
     * was created.
     */
    public static class Hyperbloom extends Particle {
        private static final ResourceLocation Texture = ResourceLocation.fromNamespaceAndPath("genshincraft", "hyperbloom_particle");

        /**
         * Position is fixed once from the core's interpolated position, so it does not follow the
         * core afterward.
         */
        public Hyperbloom(DendroCore entity, float partialTick) {
            this.entity = entity;
            this.tick = 8;
            scale = 0.016F;
            // The float value of one sixth widened to double, so alpha reaches 0 after six ticks;
            // with tick starting at 8 the sprite lives nine ticks.
            vAlpha = -0.1666666716337204D;
            x = Mth.lerp(partialTick, entity.xOld, entity.getX());
            y = Mth.lerp(partialTick, entity.yOld, entity.getY());
            z = Mth.lerp(partialTick, entity.zOld, entity.getZ());
            offset = new Vector3f(0, entity.getEyeHeight(), 0);
            // Moves left by half of the 16-unit sprite width so the sprite is centred
            // horizontally.
            translate = new Vector3f(-8, 0, 0);
        }

        /**
         * The fixed position is returned as-is because the previous-position fields are never
         * updated for this particle.
         */
        @Override
        public double getX(float partialTick) {
            return x;
        }

        @Override
        public double getY(float partialTick) {
            return y;
        }

        @Override
        public double getZ(float partialTick) {
            return z;
        }

        /**
         * Builds the same billboard transform as the text path but draws a 16 by 16 atlas sprite,
         * with no early exit on low alpha.
         */
        @Override
        public void render(Render render, Font font, Matrix4f matrix4f, Quaternionfc quaternionf, float partialTick) {
            TextureAtlasSprite sprite = render.atlas.apply(Texture);
            matrix4f.translate(offset);
            matrix4f.rotate(quaternionf);
            matrix4f.scale(scale, -scale, scale);
            matrix4f.translate(translate);
            render.push(matrix4f, 0, 0, 16, 16, 0, sprite.getU0(), sprite.getV0(), sprite.getU1(), sprite.getV1(), 1, 1, 1, getAlpha(partialTick));
        }

        /**
         * Only the alpha fades here; position and velocity stay as they were set at spawn.
         */
        @Override
        public void tick() {
            alphaPrev = alpha;
            alpha = Mth.clamp(this.alpha + vAlpha, 0.0D, 1.0D);
            vAlpha += aAlpha;
            tick--;
            if (tick < 0) {
                renders.remove(this);
            }
        }
    }
    /**
     * Jagged arc from one entity to another, rebuilt each tick so it flickers while following both
     * entities.
     */
    public static class ElectroCharged extends Particle {
        private final Entity from;
        private final Entity to;
        /**
         * Points relative to from's position, with both ends exact and the inner points jittered.
         */
        private List<Vector3f> intermediate;
        /**
         * The position tracks from, and the arc is anchored at half of from's height.
         */
        public ElectroCharged(Entity from, Entity to) {
            this.from = from;
            this.to = to;
            x = from.getX();
            y = from.getY();
            z = from.getZ();
            xPrev = x;
            yPrev = y;
            zPrev = z;
            scale = 0.016F;
            translate = new Vector3f(0, 0, 0);
            offset = new Vector3f(0, from.getBbHeight() / 2, 0);
            tick = 10;
            // Built right away so render never sees an empty point list before the first tick.
            update();
        }
        /**
         * Gaussian jitter with a standard deviation of 0.04 blocks per axis.
         */
        private float randomOffset() {
            return (float) (random.nextGaussian() * 0.04);
        }

        // Splits the line between the two entities into jittered segment points
        private void update() {
            Vec3 initPos = from.position();
            Vec3 difference = to.position().subtract(initPos);
            // About one segment per half block, with at least two; a distance of 3.2 gives 6
            // segments and 7 points, while 0.7 still gives 2.
            int num = Math.max(2, (int) (difference.length() / 0.5));
            Vec3 delta = difference.scale(1.0D / num);
            ImmutableList.Builder<Vector3f> builder = ImmutableList.builder();
            for (int i = 0; i <= num; i++) {
                Vector3f base = delta.scale(i).toVector3f();
                // Only inner points are jittered so the arc stays attached to both entities.
                if (i != 0 && i != num) base = base.add(randomOffset(), randomOffset(), randomOffset());
                builder.add(base);
            }
            this.intermediate = builder.build();
        }

        /**
         * Follows from's current position and draws new jitter every tick, rather than moving
         * under velocity.
         */
        @Override
        public void tick() {
            xPrev = x;
            yPrev = y;
            zPrev = z;
            x = from.getX();
            y = from.getY();
            z = from.getZ();
            update();
            tick--;
            if (tick < 0) {
                renders.remove(this);
            }
        }

        /**
         * Draws two bands through the same per-point transforms: a wide translucent outer one and
         * a narrow opaque core.
         */
        @Override
        public void render(Render render, Font font, Matrix4f matrix4f, Quaternionfc quaternionf, float partialTick) {
            // ARGB colours: the outer band is partly transparent (alpha 0xAA), the core is opaque
            // white.
            int start = 0xAAC57FF2;
            int blue = 0xFFFFFFFF;
            VertexConsumer consumer = render.posColor();
            List<Matrix4f> matrices = new ArrayList<>();
            for (int i = 0; i < intermediate.size(); i++) {
                // Copies the incoming matrix, since every point needs its own transform built from
                // the same base.
                Matrix4f positionMatrix = new Matrix4f(matrix4f);
                positionMatrix.translate(new Vector3f(offset).add(intermediate.get(i)));
                positionMatrix.rotate(quaternionf);
                // After billboarding, local X is turned toward the next point; the last point has
                // no next point and keeps the plain billboard.
                if (i != intermediate.size() - 1) positionMatrix.rotate(new Quaternionf().rotationTo(new Vector3f(1, 0, 0), new Vector3f(intermediate.get(i + 1)).sub(intermediate.get(i)).normalize()));

                positionMatrix.scale(scale, -scale, scale);
                positionMatrix.translate(translate);
                matrices.add(positionMatrix);
                // Each point adds two vertices at local (-1,-1) and (1,1), which is about ±0.016
                // blocks at scale 0.016.
                consumer.addVertex(positionMatrix, -1, -1, 0).setColor(start);
                consumer.addVertex(positionMatrix, 1, 1, 0).setColor(start);
            }
            VertexConsumer consumer1 = render.posColor();
            // The saved matrices are reused so the ±0.2 core lines up exactly with the outer band.
            for (Matrix4f positionMatrix : matrices) {
                consumer1.addVertex(positionMatrix, -0.2F, -0.2F, 0).setColor(blue);
                consumer1.addVertex(positionMatrix, 0.2F, 0.2F, 0).setColor(blue);
            }
        }
    }
}

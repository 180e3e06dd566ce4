// Stand-in for Minecraft's ParticleEngine: only the members this project and the stand-in call. It
// ticks the particles added to it and draws them with the particle atlas.
package net.minecraft.client.particle;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.MeshData;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class ParticleEngine {
    // private in vanilla; the project reads it (access transformer).
    public final Map<ResourceLocation, MutableSpriteSet> spriteSets = new HashMap<>();
    private final List<Particle> particles = new ArrayList<>();
    private final Queue<Particle> particlesToAdd = new ArrayDeque<>();

    // The real engine reads each particle type's sprite list when resources load; the stand-in gives
    // every registered particle type one sprite of the particle atlas, named after the type.
    public ParticleEngine(ClientLevel level, TextureManager textureManager) {
        // This cast requires the texture at LOCATION_PARTICLES to be an atlas.
        TextureAtlas atlas = (TextureAtlas) textureManager.getTexture(TextureAtlas.LOCATION_PARTICLES);
        BuiltInRegistries.PARTICLE_TYPE.holders().forEach(holder -> {
            MutableSpriteSet sprites = new MutableSpriteSet();
            // Each set holds exactly one sprite, named like the type, so the list is never empty.
            sprites.sprites.add(atlas.getSprite(holder.key().location()));
            this.spriteSets.put(holder.key().location(), sprites);
        });
    }

    public void add(Particle effect) {
        // Queued, not live: a particle added while others tick does not change the list being
        // iterated.
        this.particlesToAdd.add(effect);
    }

    public void tick() {
        // Ticking comes before removal, so a particle is dropped on the tick that marks it
        // removed. Queued particles join afterwards and first tick on the next call.
        this.particles.forEach(Particle::tick);
        this.particles.removeIf(particle -> particle.removed);
        while (!this.particlesToAdd.isEmpty()) {
            this.particles.add(this.particlesToAdd.poll());
        }
    }

    public void render(Camera camera, float partialTick) {
        RenderSystem.setShaderTexture(0, TextureAtlas.LOCATION_PARTICLES);
        // Each particle writes its own four vertices into this one quad buffer.
        BufferBuilder builder = Tesselator.getInstance().begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.PARTICLE);
        for (Particle particle : this.particles) {
            particle.render(builder, camera, partialTick);
        }
        MeshData mesh = builder.build();
        // build gives null when nothing was written, for example with no particles.
        if (mesh != null) {
            BufferUploader.drawWithShader(mesh);
        }
    }

    static class MutableSpriteSet implements SpriteSet {
        private List<TextureAtlasSprite> sprites = new ArrayList<>();

        @Override
        public TextureAtlasSprite get(int age, int lifetime) {
            // For example, 4 sprites, lifetime 8, age 4 gives 4*3/8 = 1. Lifetime must be above 0,
            // and age must not exceed lifetime, for the index to stay in range.
            return this.sprites.get(age * (this.sprites.size() - 1) / lifetime);
        }
    }
}

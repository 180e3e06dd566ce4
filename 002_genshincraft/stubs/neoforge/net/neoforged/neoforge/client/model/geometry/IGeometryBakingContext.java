// Stand-in for NeoForge's IGeometryBakingContext: only the members this project calls.
package net.neoforged.neoforge.client.model.geometry;

/**
 * It has no members and only types the argument of ObjModel.bakeRenderable.
 */
public interface IGeometryBakingContext {
}

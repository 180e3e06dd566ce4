// Stand-in for Minecraft's ItemInteractionResult: only the members this project calls.
package net.minecraft.world;

public enum ItemInteractionResult {
    SUCCESS,
    PASS_TO_DEFAULT_BLOCK_INTERACTION;

    public boolean consumesAction() {
        return this.result().consumesAction();
    }

    /**
     * Maps onto InteractionResult, so only SUCCESS consumes the action.
     */
    public InteractionResult result() {
        return switch (this) {
            case SUCCESS -> InteractionResult.SUCCESS;
            case PASS_TO_DEFAULT_BLOCK_INTERACTION -> InteractionResult.PASS;
        };
    }
}

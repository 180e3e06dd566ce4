// Stand-in for Minecraft's CameraType: only the members the stand-in calls. The perspective key
// (F5) turns the camera from first person to behind the player, to in front of it, and back.
package net.minecraft.client;

public enum CameraType {
    FIRST_PERSON(true, false),
    THIRD_PERSON_BACK(false, false),
    /**
     * Declaration order is the order the perspective key steps through.
     */
    THIRD_PERSON_FRONT(false, true);

    private final boolean firstPerson;
    private final boolean mirrored;

    CameraType(boolean firstPerson, boolean mirrored) {
        this.firstPerson = firstPerson;
        this.mirrored = mirrored;
    }

    public boolean isFirstPerson() {
        return this.firstPerson;
    }

    public boolean isMirrored() {
        return this.mirrored;
    }

    public CameraType cycle() {
        // Wraps after the last constant: THIRD_PERSON_FRONT cycles back to FIRST_PERSON.
        return values()[(this.ordinal() + 1) % values().length];
    }
}

// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

public class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();
    private final List<String> shownMessages = new ArrayList<>();

    public Abilities getAbilities() {
        return abilities;
    }

    /**
     * Only records the text, where Minecraft's ServerPlayer sends it to the client.
     */
    public void displayClientMessage(Component message, boolean overlay) {
        shownMessages.add(message.getString());
    }

    public List<String> getShownMessages() {
        return shownMessages;
    }

    public static class Abilities {
        public boolean instabuild;
    }
}

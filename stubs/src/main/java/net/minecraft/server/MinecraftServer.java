// Stand-in: Minecraft's MinecraftServer: its registries, recipe manager and overworld.
package net.minecraft.server;

import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.RecipeManager;

public class MinecraftServer {
    private final RegistryAccess registries = new RegistryAccess();
    private final RecipeManager recipeManager = new RecipeManager();
    private final ServerLevel overworld;

    /**
     * Makes the one overworld at once; the game creates its levels while loading the world.
     */
    public MinecraftServer(long seed) {
        overworld = new ServerLevel(this, seed);
    }

    public RegistryAccess registryAccess() { return registries; }
    public RecipeManager getRecipeManager() { return recipeManager; }
    public RecipeManager method_3772() { return recipeManager; }
    public ServerLevel overworld() { return overworld; }
}

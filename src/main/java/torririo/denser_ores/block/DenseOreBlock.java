package torririo.denser_ores.block;

import java.util.ArrayList;
import java.util.List;

import torririo.denser_ores.DenserOres;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

/**
 * The block placed in the world for a dense ore. It copies the properties of
 * the ore it stands in for and drops that ore's loot several times over.
 */
public class DenseOreBlock extends Block {

    /** The ore this block stands in for. */
    private final Block base;

    /**
     * Builds the properties from the base block, so the base must already be created and have its
     * default state.
     */
    public DenseOreBlock(Block base) {
        this(base, propertiesFrom(base));
    }

    /** Lets subclasses supply their own properties. */
    protected DenseOreBlock(Block base, Properties properties) {
        super(properties);
        this.base = base;
    }

    /**
     * Copies map colour, strength, sound, instrument, light level and tool
     * requirement from the base block's default state.
     */
    protected static Properties propertiesFrom(Block base) {
        BlockState state = base.defaultBlockState();
        // Light is read once from the base's default state. The lambda then gives that same level
        // for every state of this block.
        int light = state.getLightEmission();
        Properties properties = Properties.of()
                .mapColor(base.defaultMapColor())
                .strength(base.defaultDestroyTime(), base.getExplosionResistance())
                .sound(state.getSoundType())
                .instrument(state.instrument())
                .lightLevel(s -> light);
        // Only blocks whose base needs the right tool get this flag. Otherwise any tool, or a bare
        // hand, yields drops.
        if (state.requiresCorrectToolForDrops()) properties.requiresCorrectToolForDrops();
        return properties;
    }

    /** The ore block this one stands in for. */
    public Block getBaseBlock() { return base; }

    @Override
    public MutableComponent getName() {
        // The name wraps the base's own name, so each dense ore follows that ore's translation.
        return Component.translatable("block.denser_ores.dense", base.getName());
    }

    /**
     * A Silk Touch tool drops the dense block itself; otherwise the base ore's
     * drops are rolled {@code dropMultiplier} times.
     */
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        ItemStack tool = params.getOptionalParameter(LootContextParams.TOOL);
        // With no tool parameter, as in some non-player breaks, this falls through to the
        // multiplied drops.
        if (tool != null && hasSilkTouch(params.getLevel(), tool)) {
            return List.of(new ItemStack(this));
        }
        BlockState baseState = base.defaultBlockState();
        List<ItemStack> drops = new ArrayList<>();
        // Each pass rolls the base loot again with the same params, so random counts differ per
        // pass. For example, a multiplier of 3 rolls the table three times. A multiplier of zero
        // or less drops nothing.
        for (int i = 0; i < DenserOres.config().dropMultiplier; i++) {
            drops.addAll(baseState.getDrops(params));
        }
        return drops;
    }

    private static boolean hasSilkTouch(ServerLevel level, ItemStack tool) {
        // If the enchantment registry or its Silk Touch entry is absent, the tool counts as having
        // no Silk Touch.
        return level.registryAccess().lookup(Registries.ENCHANTMENT)
                .flatMap(lookup -> lookup.get(Enchantments.SILK_TOUCH))
                .map(silk -> EnchantmentHelper.getItemEnchantmentLevel(silk, tool) > 0)
                .orElse(false);
    }

    /** Also runs the base ore's after-break effects, such as its experience drop. */
    @Override
    protected void spawnAfterBreak(BlockState state, ServerLevel level, BlockPos pos,
                                   ItemStack stack, boolean dropExperience) {
        // This block's own effects run first, then the base's. The base's effects, such as
        // experience, happen once and are not multiplied.
        super.spawnAfterBreak(state, level, pos, stack, dropExperience);
        base.defaultBlockState().spawnAfterBreak(level, pos, stack, dropExperience);
    }

    /** Plays back whatever particles the base ore normally emits while idle. */
    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // The base's default state is used because the state passed in belongs to this block, not
        // the base.
        base.animateTick(base.defaultBlockState(), level, pos, random);
    }
}

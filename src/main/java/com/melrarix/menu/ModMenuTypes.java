/*
 * Registers the menu types of the four blocks that open one, in the menu registry under the
 * melrarix namespace. Each holder resolves to its MenuType only after register has attached MENUS
 * to the mod bus and registration has run. The menu classes call get() on these holders in their
 * constructors, so no menu can be built before then.
 */
package com.melrarix.menu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The menus of the four blocks that open one, under the blocks' own ids.
 */
public class ModMenuTypes {

    /**
     * A deferred register that collects the entries below and adds them to the game's menu
     * registry once it is attached to a bus.
     */
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, "melrarix");

    /**
     * IMenuTypeExtension.create takes each menu's buffer-reading constructor, so the client can
     * build a menu from its container id, inventory and extra data.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<FormulaCraftingTableMenu>> FORMULA_CRAFTING_TABLE =
            MENUS.register("formula_crafting_table", () -> IMenuTypeExtension.create(FormulaCraftingTableMenu::new));
    public static final DeferredHolder<MenuType<?>, MenuType<DefinitionComputerMenu>> DEFINITION_COMPUTER =
            MENUS.register("definition_computer", () -> IMenuTypeExtension.create(DefinitionComputerMenu::new));
    public static final DeferredHolder<MenuType<?>, MenuType<EquationComparatorMenu>> EQUATION_COMPARATOR =
            MENUS.register("equation_comparator", () -> IMenuTypeExtension.create(EquationComparatorMenu::new));
    public static final DeferredHolder<MenuType<?>, MenuType<NumberDisplayMenu>> NUMBER_DISPLAY =
            MENUS.register("number_display", () -> IMenuTypeExtension.create(NumberDisplayMenu::new));

    /**
     * Call once with the mod event bus during mod construction.
     */
    public static void register(IEventBus eventBus) {
        // A second call would register the same entries again, which is why this runs only once.
        MENUS.register(eventBus);
    }
}

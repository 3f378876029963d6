/*
 * Keeps the runtime that JEI passes to its plugin callbacks, so other code can ask which item
 * stack is under the mouse in the ingredient list overlay. The field is set when the runtime
 * becomes available and cleared when it goes away.
 */
package com.gartenex.wdblacklist.jei;

import java.util.Optional;

import com.gartenex.wdblacklist.WDBlacklistMod;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.ingredients.ITypedIngredient;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

@JeiPlugin
public class WDBlacklistJeiPlugin implements IModPlugin {

  private static volatile IJeiRuntime runtime;

  @Override
  public ResourceLocation getPluginUid() {
    return new ResourceLocation(WDBlacklistMod.MOD_ID, "jei_plugin");
  }

  @Override
  public void onRuntimeAvailable(IJeiRuntime jeiRuntime) {
    runtime = jeiRuntime;
  }

  @Override
  public void onRuntimeUnavailable() {
    runtime = null;
  }

  /**
   * The item currently under the mouse in the JEI ingredient list overlay, or
   * empty when the JEI runtime is not available.
   */
  public static Optional<ItemStack> getHoveredItemStack() {
    // Reading the volatile field once means a clear between the null check and the call cannot
    // cause a null dereference.
    IJeiRuntime current = runtime;
    if (current == null) {
      return Optional.empty();
    }
    // flatMap gives empty when nothing is hovered or the hovered ingredient is not an item.
    return current.getIngredientListOverlay().getIngredientUnderMouse()
        .flatMap(ITypedIngredient::getItemStack);
  }
}

package com.gartenex.wdblacklist.mixin;

import com.gartenex.wdblacklist.BlacklistManager;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ItemStack.class, priority = 500)
public abstract class MixinItemStackBlacklist {

  // Blacklisted stacks count as damaged only when damageable and their raw
  // stored damage value is above zero.
  @Inject(method = "isDamaged", at = @At("HEAD"), cancellable = true)
  private void wdblacklist$isDamaged(CallbackInfoReturnable<Boolean> cir) {
    // Cast through Object because this class is not statically an ItemStack; at runtime the mixin
    // is applied onto ItemStack itself.
    ItemStack self = (ItemStack) (Object) this;
    // Non-blacklisted stacks return without a value, so the vanilla method runs unchanged.
    if (!BlacklistManager.isBlacklisted(self.m_41720_())) {
      return;
    }

    cir.setReturnValue(self.m_41763_() && wdblacklist$rawDamage(self) > 0);
  }

  // Blacklisted stacks report the damage value stored in their tag as-is.
  @Inject(method = "getDamageValue", at = @At("HEAD"), cancellable = true)
  private void wdblacklist$getDamageValue(CallbackInfoReturnable<Integer> cir) {
    ItemStack self = (ItemStack) (Object) this;
    if (!BlacklistManager.isBlacklisted(self.m_41720_())) {
      return;
    }

    cir.setReturnValue(wdblacklist$rawDamage(self));
  }

  // For blacklisted stacks, write the damage straight into the tag (never
  // below zero) and skip the vanilla setter.
  @Inject(method = "setDamageValue", at = @At("HEAD"), cancellable = true)
  private void wdblacklist$setDamageValue(int damage, CallbackInfo ci) {
    ItemStack self = (ItemStack) (Object) this;
    if (!BlacklistManager.isBlacklisted(self.m_41720_())) {
      return;
    }

    // For example, -5 stores 0 and 7 stores 7; there is no upper bound here.
    self.m_41784_().m_128405_("Damage", Math.max(0, damage));
    ci.cancel();
  }

  private static int wdblacklist$rawDamage(ItemStack stack) {
    // No tag means damage 0.
    if (!stack.m_41782_()) {
      return 0;
    }

    CompoundTag tag = stack.m_41783_();
    return tag != null ? tag.m_128451_("Damage") : 0;
  }
}

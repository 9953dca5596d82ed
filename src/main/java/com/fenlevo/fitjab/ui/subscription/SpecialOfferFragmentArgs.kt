/*
 * Carries the special-offer screen's arguments in a Bundle: a PopupSettings under "data" and a
 * showTitleFormSettings flag. toBundle writes data as Parcelable or Serializable, whichever
 * PopupSettings implements, testing Parcelable first, and fromBundle reads it back with
 * bundle.get, which returns it either way.
 */
package com.fenlevo.fitjab.ui.subscription

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.fenlevo.fitjab.data.local.entity.PopupSettings
import java.io.Serializable

data class SpecialOfferFragmentArgs(
  val `data`: PopupSettings,
  val showTitleFormSettings: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The test is on the declared class, so every instance takes the same branch; a class
    // implementing neither interface makes toBundle throw.
    if (Parcelable::class.java.isAssignableFrom(PopupSettings::class.java)) {
      result.putParcelable("data", this.`data` as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PopupSettings::class.java)) {
      result.putSerializable("data", this.`data` as Serializable)
    } else {
      throw UnsupportedOperationException(PopupSettings::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putBoolean("showTitleFormSettings", this.showTitleFormSettings)
    return result
  }

  companion object {
    /**
     * "data" is required and non-null; a missing showTitleFormSettings falls back to false.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): SpecialOfferFragmentArgs {
      // Without the class's loader, a Bundle that came through a Parcel cannot rebuild the
      // PopupSettings object.
      bundle.setClassLoader(SpecialOfferFragmentArgs::class.java.classLoader)
      val `data`: PopupSettings?
      if (bundle.containsKey("data")) {
        if (Parcelable::class.java.isAssignableFrom(PopupSettings::class.java) ||
            Serializable::class.java.isAssignableFrom(PopupSettings::class.java)) {
          // The cast allows null so a stored null reaches the explicit non-null check below.
          `data` = bundle.get("data") as PopupSettings?
        } else {
          throw UnsupportedOperationException(PopupSettings::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (`data` == null) {
          throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
      }
      val showTitleFormSettings = if (bundle.containsKey("showTitleFormSettings")) bundle.getBoolean("showTitleFormSettings") else false
      return SpecialOfferFragmentArgs(`data`, showTitleFormSettings)
    }
  }
}

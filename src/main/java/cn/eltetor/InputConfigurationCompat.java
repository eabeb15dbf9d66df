/*
 * Gives camera2 input configurations (width, height, format) one type from API 21 upward. The
 * constructor picks an implementation by SDK level. From Android M it wraps a platform
 * InputConfiguration, and below that LegacyImpl only stores the three ints. Getters, equals,
 * hashCode and toString all forward to that single ConfigImpl, and unwrap exposes the platform
 * object when there is one.
 */
package cn.eltetor;

import android.annotation.SuppressLint;
import android.hardware.camera2.params.InputConfiguration;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.Objects;

@RequiresApi(21)
public final class InputConfigurationCompat {
   /**
    * Chosen once at construction and never replaced; every public method delegates to it.
    */
   private final InputConfigurationCompat.ConfigImpl impl;

   public InputConfigurationCompat(int width, int height, int format) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         this.impl = new InputConfigurationCompat.Api23Impl(width, height, format);
      } else {
         this.impl = new InputConfigurationCompat.LegacyImpl(width, height, format);
      }

   }

   /**
    * Returns null for null input, and below Android M for any input, since there is no platform
    * type to wrap there. A non-null argument that is not an InputConfiguration fails with
    * ClassCastException in Api23Impl.
    */
   @Nullable
   public static InputConfigurationCompat wrap(@Nullable Object inputConfiguration) {
      if (inputConfiguration == null) {
         return null;
      } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
         return null;
      } else {
         InputConfigurationCompat.Api23Impl api23Impl = new InputConfigurationCompat.Api23Impl(inputConfiguration);
         return new InputConfigurationCompat(api23Impl);
      }
   }
   public int getFormat2() {
      return this.impl.getFormat();
   }

   public int getHeight2() {
      return this.impl.getHeight();
   }

   public int getWidth2() {
      return this.impl.getWidth();
   }

   @Nullable
   public Object unwrap() {
      return this.impl.unwrap();
   }
   /**
    * Two wrappers are equal when their implementations are. An Api23Impl matches any ConfigImpl
    * whose unwrap returns an equal platform object, while a LegacyImpl matches only another
    * LegacyImpl with the same width, height and format.
    */
   public boolean equals(Object obj) {
      if (!(obj instanceof InputConfigurationCompat)) {
         return false;
      } else {
         InputConfigurationCompat other = (InputConfigurationCompat)obj;
         return this.impl.equals(other.impl);
      }
   }

   public int hashCode() {
      return this.impl.hashCode();
   }

   public String toString() {
      return this.impl.toString();
   }

   /**
    * Used by wrap to adopt an existing implementation without building a new platform object.
    */
   private InputConfigurationCompat(@NonNull InputConfigurationCompat.ConfigImpl impl) {
      this.impl = impl;
   }

   @RequiresApi(23)
   private static final class Api23Impl implements InputConfigurationCompat.ConfigImpl {
      private final InputConfiguration configuration;

      Api23Impl(int width, int height, int format) {
         this(new InputConfiguration(width, height, format));
      }

      /**
       * Casts straight to InputConfiguration, so the field never holds another type.
       */
      Api23Impl(@NonNull Object inputConfiguration) {
         this.configuration = (InputConfiguration)inputConfiguration;
      }

      @Nullable
      public Object unwrap() {
         return this.configuration;
      }
      public boolean equals(Object obj) {
         if (!(obj instanceof InputConfigurationCompat.ConfigImpl)) {
            return false;
         } else {
            return Objects.equals(this.configuration, ((InputConfigurationCompat.ConfigImpl)obj).unwrap());
         }
      }

      public int getFormat() {
         return this.configuration.getFormat();
      }

      public int getHeight() {
         return this.configuration.getHeight();
      }

      public int getWidth() {
         return this.configuration.getWidth();
      }

      public int hashCode() {
         return this.configuration.hashCode();
      }

      public String toString() {
         return this.configuration.toString();
      }
   }

   private static interface ConfigImpl {
      @Nullable
      Object unwrap();

      int getFormat();

      int getHeight();

      int getWidth();
   }

   @androidx.annotation.VisibleForTesting
   static final class LegacyImpl implements InputConfigurationCompat.ConfigImpl {
      private final int width;
      private final int height;
      private final int format;

      LegacyImpl(int width, int height, int format) {
         this.width = width;
         this.height = height;
         this.format = format;
      }

      /**
       * Pre-M wrappers have no platform object to hand back, so unwrap on them is always null.
       */
      public Object unwrap() {
         return null;
      }

      public boolean equals(Object obj) {
         if (!(obj instanceof InputConfigurationCompat.LegacyImpl)) {
            return false;
         } else {
            InputConfigurationCompat.LegacyImpl other = (InputConfigurationCompat.LegacyImpl)obj;
            return other.getWidth() == this.width && other.getHeight() == this.height && other.getFormat() == this.format;
         }
      }

      public int getFormat() {
         return this.format;
      }

      public int getHeight() {
         return this.height;
      }

      public int getWidth() {
         return this.width;
      }

      /**
       * Follows the multiply-by-31 pattern, written as (hash << 5) - hash, but combines with XOR
       * instead of addition. For example, width 640 gives 640 ^ 31 = 671, then height 480 gives
       * 480 ^ (671 * 31) = 480 ^ 20801 = 20641, and format is folded in the same way.
       */
      public int hashCode() {
         int hash = this.width ^ 31;
         hash = this.height ^ (hash << 5) - hash;
         return this.format ^ (hash << 5) - hash;
      }

      @SuppressLint({"DefaultLocale"})
      public String toString() {
         return String.format("InputConfiguration(w:%d, h:%d, format:%d)", this.width, this.height, this.format);
      }
   }
}

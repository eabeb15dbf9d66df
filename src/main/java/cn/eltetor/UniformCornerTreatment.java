package cn.eltetor;

import androidx.annotation.RestrictTo;

/**
 * A specialization of {@link BaseCornerTreatment} which takes a single radius parameter, using it
 * for the first two {@link BaseCornerTreatment} values and zero for the rest.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class UniformCornerTreatment extends BaseCornerTreatment {

  /**
   * The radius fills the first two superclass values, and the remaining three are always zero.
   */
  public UniformCornerTreatment(float radius) {
    super(radius, radius, 0, 0, 0);
  }
}

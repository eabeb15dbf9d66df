/*
 * Read-only accessors for a profile's name, level, gender, age, region, status and flags.
 */
package cn.eltetor;

public interface ProfileSource {

    String getName();

    int getLevel();

    GenderInfo getGender();

    int getAge();

    RegionInfo getRegion();

    StatusInfo getStatus();

    boolean isVerified();

    boolean isActive();

}

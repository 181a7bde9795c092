/*
 * Immutable value object of two ints and five flags, compared field by field in equals and
 * combined into a hash with multiplier 31. toString prints all seven fields by name.
 */
package app.probe;

import common.util.CommonUtils;

import util.Utils;

public final class ProbeBaseStat{

    public final int origData;
    public final int state;
    public final boolean isCharging;
    public final boolean isLowPower;
    public final boolean hasUserId;
    public final boolean isConnectToPhone;
    public final boolean isPairing;

    public ProbeBaseStat(int origData, int state, boolean isCharging, boolean isLowPower, boolean hasUserId, boolean isConnectToPhone, boolean isPairing){
        this.origData = origData;
        this.state = state;
        this.isCharging = isCharging;
        this.isLowPower = isLowPower;
        this.hasUserId = hasUserId;
        this.isConnectToPhone = isConnectToPhone;
        this.isPairing = isPairing;
    }

    @Override
    public final boolean equals(Object obj){
        if(this == obj){
            return true;
        }
        // The class is final, so instanceof admits only ProbeBaseStat instances and equals stays
        // symmetric.
        if(!(obj instanceof ProbeBaseStat)){
            return false;
        }
        ProbeBaseStat probeBaseStat = (ProbeBaseStat)obj;
        // The first mismatching field returns false, so the order of checks affects only speed,
        // not the result.
        if(this.origData != probeBaseStat.origData){
            return false;
        }
        if(this.state != probeBaseStat.state){
            return false;
        }
        if(this.isCharging != probeBaseStat.isCharging){
            return false;
        }
        if(this.isLowPower != probeBaseStat.isLowPower){
            return false;
        }
        if(this.hasUserId != probeBaseStat.hasUserId){
            return false;
        }
        if(this.isConnectToPhone != probeBaseStat.isConnectToPhone){
            return false;
        }
        if(this.isPairing != probeBaseStat.isPairing){
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode(){
        // The chain is seeded with Integer.hashCode(origData) * 31, e.g. origData 2 gives 62, then
        // folds in state and four flags through the helpers; isPairing is added last without a
        // further multiply. Every field used in equals feeds the hash, so equal objects hash
        // alike.
        return Boolean.hashCode(this.isPairing) + CommonUtils.combineHash(CommonUtils.combineHash(CommonUtils.combineHash(CommonUtils.combineHash(Utils.combineHash(this.state, Integer.hashCode(this.origData) * 31, 31), 31, this.isCharging), 31, this.isLowPower), 31, this.hasUserId), 31, this.isConnectToPhone);
    }

    @Override
    public final String toString(){
        return "ProbeBaseStat(origData=" + this.origData + ", state=" + this.state + ", isCharging=" + this.isCharging + ", isLowPower=" + this.isLowPower + ", hasUserId=" + this.hasUserId + ", isConnectToPhone=" + this.isConnectToPhone + ", isPairing=" + this.isPairing + ")";
    }
}

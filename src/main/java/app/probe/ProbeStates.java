/*
 * Immutable value object of four int states with field-wise equals, a 31-multiplier hash over all
 * four, and a toString that shows each state in binary.
 */
package app.probe;

import common.util.CommonUtils;

import util.Utils;

public final class ProbeStates{

    public final int state1;
    public final int state2;
    public final int state3;
    public final int state4;

    public ProbeStates(int state1, int state2, int state3, int state4){
        this.state1 = state1;
        this.state2 = state2;
        this.state3 = state3;
        this.state4 = state4;
    }

    @Override
    public final boolean equals(Object obj){
        if(this == obj){
            return true;
        }
        if(!(obj instanceof ProbeStates)){
            return false;
        }
        ProbeStates probeStates = (ProbeStates)obj;
        if(this.state1 != probeStates.state1){
            return false;
        }
        if(this.state2 != probeStates.state2){
            return false;
        }
        if(this.state3 != probeStates.state3){
            return false;
        }
        if(this.state4 != probeStates.state4){
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode(){
        // Seeded with Integer.hashCode(state1) * 31, e.g. state1 1 seeds 31, then state2 and
        // state3 are folded in and state4 is added last.
        return Integer.hashCode(this.state4) + Utils.combineHash(this.state3, Utils.combineHash(this.state2, Integer.hashCode(this.state1) * 31, 31), 31);
    }

    @Override
    public final String toString(){
        // toBinaryString drops leading zeros, so 5 prints as 101, while a negative value prints
        // all 32 bits of its two's-complement form.
        String binaryString = Integer.toBinaryString(this.state1);
        String binaryString2 = Integer.toBinaryString(this.state2);
        String binaryString3 = Integer.toBinaryString(this.state3);
        String binaryString4 = Integer.toBinaryString(this.state4);
        return CommonUtils.newBuilderFromFive("probeStates: 1->", binaryString, " 2->", binaryString2, " 3->").append(binaryString3).append(" 4->").append(binaryString4).toString();
    }
}

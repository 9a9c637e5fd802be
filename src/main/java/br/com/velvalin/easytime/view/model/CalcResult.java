/*
 * Computes a standard time from repeated timings of one element. The constructor fixes the
 * frequency, skill, effort and a percentage tolerance. Each addTime call folds in one timing and
 * recomputes the base, simple and total times in that order, because each step reads the previous
 * result. Every step rounds half-up to three decimals.
 */
package br.com.velvalin.easytime.view.model;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class CalcResult {

    private double baseTime;
    private double simpleTime;
    private double total;
    private double efficiency;
    private double logicalFrequency;

    private double totalSumTime;
    private int totalItems;

    private final float effort;
    private final float frequencyNum;
    private final float frequencyDen;
    private final float skill;
    private final double tolerance;

    public CalcResult(float frequencyNum, float frequencyDen, float skill, float effort, float tolerance) {
        this.frequencyNum = frequencyNum;
        this.frequencyDen = frequencyDen;
        this.skill = skill;
        this.effort = effort;
        // Tolerance arrives as a percentage, so 10 becomes 0.1 (in float precision).
        this.tolerance = tolerance/100f;
        calculateLogicalFrequency();
        calculateEfficiency();
    }

    public CalcResult(StudyElement element){
        this.frequencyNum = element.getFrequencyA();
        this.frequencyDen = element.getFrequencyB();
        this.skill = element.getSkillValue();
        this.effort = element.getEffortValue();
        this.tolerance = element.getTolerance()/100f;
        calculateLogicalFrequency();
        calculateEfficiency();
    }

    /**
     * Example: timings 1.2 and 1.4 with frequency 1/2 give an average of 1.3 and a base of 0.65;
     * with skill and effort 0 the efficiency is 1, and a tolerance of 10 gives a total of 0.715.
     */
    public void addTime(double time){
        this.totalSumTime += new BigDecimal(time).setScale(3, RoundingMode.HALF_UP).doubleValue();
        totalItems++;
        calculateBaseTime();
        calculateSimpleTime();
        calculateTotal();
    }

    private void calculateTotal() {
        this.total = new BigDecimal(simpleTime * (1 + this.tolerance)).setScale(3, RoundingMode.HALF_UP).doubleValue();
    }

    private void calculateSimpleTime(){
        this.simpleTime = new BigDecimal(baseTime * efficiency).setScale(3, RoundingMode.HALF_UP).doubleValue();
    }

    private void calculateEfficiency(){
        this.efficiency = 1 + skill + this.effort;
    }

    private void calculateLogicalFrequency(){
        // A zero denominator yields 0 here and in calculateBaseTime, so every result stays 0
        // rather than becoming infinite or NaN.
        if(frequencyDen != 0){
            this.logicalFrequency = frequencyNum/frequencyDen;
        }else {
            this.logicalFrequency = 0;
        }
    }

    private void calculateBaseTime(){
        if(frequencyDen != 0){
            this.baseTime = ((totalSumTime/totalItems) * frequencyNum)/frequencyDen;
        }else {
            this.baseTime = 0;
        }
        this.baseTime = new BigDecimal(baseTime).setScale(3, RoundingMode.HALF_UP).doubleValue();
    }

    public double getTotalSumTime() {
        return totalSumTime;
    }

    /**
     * Before any addTime call this returns 0.
     */
    public double getTotal(){
        return new BigDecimal(this.total).setScale(3, RoundingMode.HALF_UP).doubleValue();
    }
}

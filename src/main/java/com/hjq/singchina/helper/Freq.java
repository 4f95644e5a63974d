/*
 * Describes a musical note by its name, octave level and frequency in hertz, and works out the
 * frequency once in the constructor. The static lookup maps each of twelve note names to a base
 * frequency for level 2. It then doubles that frequency for each level above 2 and halves it for
 * each level below.
 */
package com.hjq.singchina.helper;

public class Freq {

    public static String[] scaleNames = {"C","C#","D","D#","E","F","F#","G","G#","A","A#","B"};

    /**
     * 频率值
     */
    public double FreqValue;
    /**
     * 对应音位
     */
    public int ScaleLevel;
    /**
     * 音名
     */
    public String ScaleName;

    public double getFreqValue() {
        return FreqValue;
    }
    public void setFreqValue(double freqValue) {
        this.FreqValue = freqValue;
    }
    public int getScaleLevel() {
        return ScaleLevel;
    }
    public void setScaleLevel(int scaleLevel) {
        this.ScaleLevel = scaleLevel;
    }
    public String getScaleName() {
        return ScaleName;
    }
    public void setScaleName(String scaleName) {
        this.ScaleName = scaleName;
    }

    public static double FreqValueGet(String name, int scaleLevel) {
        double result = 0;

        // A name outside the twelve cases leaves result at 0, so the returned frequency is 0 at
        // any level.
        switch (name) {
            case "C":
                result = 65.406;
                break;
            case "C#":
                result = 69.296;
                break;
            case "D":
                result = 73.416;
                break;
            case "D#":
                result = 77.782;
                break;
            case "E":
                result = 82.407;
                break;
            case "F":
                result = 87.307;
                break;
            case "F#":
                result = 92.499;
                break;
            case "G":
                result = 97.999;
                break;
            case "G#":
                result = 103.83;
                break;
            case "A":
                result =  110;
                break;
            case "A#":
                result = 116.54;
                break;
            case "B":
                result = 123.47;
                break;
            default:
                break;
        }

        // Base values are for level 2; shift by octaves
        result = result * Math.pow(2, scaleLevel - 2);

        // Example: A at level 4 gives 110 × 2^2 = 440. C at level 1 gives 65.406 × 0.5 = 32.703.
        return result;
    }

    /**
     * The name is stored as given, so ScaleName can hold a string the lookup did not match.
     */
    public Freq(String name, int scaleLevel) {
        this.FreqValue = FreqValueGet(name, scaleLevel);
        this.ScaleLevel = scaleLevel;
        this.ScaleName = name;
    }
}

/* Stand-in for library com.baoyachi.stepview (not served by any registry here):
 * one step of a HorizontalStepView: its label and state (1 done, 0 current, -1 not started). */
package com.baoyachi.stepview.bean;

public class StepBean {

    private final String name;
    private final int state;

    public StepBean(String name, int state) {
        this.name = name;
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }
}

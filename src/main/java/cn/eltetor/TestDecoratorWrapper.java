/*
 * Wraps a JUnit 3 Test and sends counting, running and toString to it. Extending Assert makes the
 * assertion methods available to subclasses.
 */
package cn.eltetor;

import junit.framework.Test;
import junit.framework.TestResult;

public class TestDecoratorWrapper extends junit.framework.Assert implements Test {

    protected Test test;

    public TestDecoratorWrapper(Test test) {
        this.test= test;
    }

    @Override
    public int countTestCases() {
        return test.countTestCases();
    }

    /**
     * run goes through this method, so a subclass can override run and call runBasic between its
     * own steps.
     */
    public void runBasic(TestResult result) {
        test.run(result);
    }
    
    public Test getTest() {
        return test;
    }

    @Override
    public void run(TestResult result) {
        runBasic(result);
    }

    @Override
    public String toString() {
        return test.toString();
    }
}

// Stand-in for a runner that is released after each run.
package execution;

public interface ReleasingRunner {
    void release();
}

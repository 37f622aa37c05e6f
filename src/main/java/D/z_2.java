package D;

import java.util.concurrent.Executor;

/** The camera instance's state: its camera executor (d) and its camera pipeline (g). */
public class z_2 {
    public Executor d;
    public w.m_2 g;
}

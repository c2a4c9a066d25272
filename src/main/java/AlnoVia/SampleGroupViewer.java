package AlnoVia;

/**
 * The OmicsViz plug-in's name for the same group viewer.
 */
public class SampleGroupViewer extends ZenveDex.SampleGroupViewer {
}

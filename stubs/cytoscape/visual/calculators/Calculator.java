// Plain stand-in for the host program's 2.x plug-in API (cytoscape.visual.calculators.Calculator): computes one
// visual property of each node.
package cytoscape.visual.calculators;

public interface Calculator {
}

// Plain stand-in for the host program's 2.x plug-in API (giny.model.Node): a marker for graph nodes.
package giny.model;

public interface Node {
}

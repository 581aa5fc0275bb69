/*
 * Walks a DOM node list and yields each node whose name equals the tag, wrapped as InputXML with
 * the shared reference string. hasNext skips nonmatching nodes by advancing the shared index, so
 * each next call must follow a hasNext call.
 */
package axil.framework.xml;

import axil.framework.Functions;

import java.util.Iterator;

import org.w3c.dom.NodeList;

class XMLIterator implements Iterator {

  private String reference;
  private NodeList nodes;
  private String tag;
  private int index;

  XMLIterator(final String reference, final NodeList nodes, final String tag) {
    this.reference = reference;
    this.nodes = nodes;
    this.tag = tag;

    index = 0;
  }

  public boolean hasNext() {

    final int length = nodes.getLength();
    while(index < length) {
      if(nodes.item(index).getNodeName().equals(tag)) {
        return true;
      }
      index++;
    }

    return false;
  }

  public Object next() {
    return new InputXML(reference, nodes.item(index++));
  }

  public void remove() {
    throw Functions.unimplemented();
  }

}

package axil.framework.xml;

import axil.framework.Functions;

import java.io.Reader;
import java.util.Iterator;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * One element of an XML document, with the name of the document it came from.
 */
public class InputXML {

  private static final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

  private final String reference;
  private final Element element;

  public InputXML(final String reference, final Node node) {
    this.reference = reference;
    this.element = (Element)node;
  }

  /**
   * Reads the document and returns its root element; the reader is closed.
   */
  public static InputXML read(final String reference, final Reader reader) {
    try {
      return new InputXML(reference, factory.newDocumentBuilder().parse(new InputSource(reader)).getDocumentElement());
    } catch (Exception e) {
      throw Functions.abort("The XML cannot be read.", Functions.nv("reference", reference), Functions.nv("problem", e.getMessage()));
    } finally {
      Functions.close(reader);
    }
  }

  /**
   * Returns the attribute's value, or null when the element does not have it.
   */
  public String attribute(final String name) {
    return element.hasAttribute(name) ? element.getAttribute(name) : null;
  }

  /**
   * Returns the element's text, trimmed.
   */
  public String content() {
    return element.getTextContent().trim();
  }

  /**
   * The child elements with the given tag, in document order.
   */
  @SuppressWarnings("unchecked")
  public Iterable<InputXML> children(final String tag) {
    return () -> (Iterator<InputXML>)new XMLIterator(reference, element.getChildNodes(), tag);
  }

  /**
   * Builds an object of the given class from this element, which must have the class's tag.
   */
  public <T> T construct(final Class<T> type) {
    final XMLFactory factory = XMLFactory.factory(type);
    if (!factory.matches(element.getTagName()))
      throw Functions.abort("The element does not describe that type.", Functions.nv("reference", reference),
          Functions.nv("expected", factory.tag()), Functions.nv("actual", element.getTagName()));
    return factory.construct(this);
  }

}

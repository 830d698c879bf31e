/*
 * Key/value node for a doubly linked list, mapped onto the BinaryNode left and right slots: left
 * holds the next node and right holds the previous one. Neither setter updates the other node, so
 * a caller linking two nodes must set both sides itself. The key is set only through a
 * constructor, while the value can be replaced at any time.
 */
package torbeto.mirrim.mir;

import java.io.Serializable;

/**
 * Basic implementation of BinaryNode representing single list nodes only.
 * 
 *
 */
public class ListNode implements BinaryNode, Serializable {
   
    protected Object value;
    protected String key;
    protected BinaryNode next;
    protected BinaryNode previous;

    
    /**
     * The no-argument form leaves the key, the value and both links null.
     */
    protected ListNode () {
    }
    /**
     * Construct a node holding the supplied key.
     *
     * @param key the key for the node.
     */
    public ListNode (String key) {
        this.key = key;
    }
    
    public ListNode (String key, Object value) {
        this.key   = key;
        this.value = value;
    }
    
    

    /**
     * {@inheritDoc}
     */
    public BinaryNode getLeft () {
        return next;
    }

    /**
     * {@inheritDoc}
     */
    public String getKey () {
        return key;
    }
    
    public Object getValue(){
    	return value;
    }

    /**
     * {@inheritDoc}
     */
    public BinaryNode getRight () {
        return previous;
    }

    /**
     * {@inheritDoc}
     */
    public void setLeft (final BinaryNode node) {
        next = node;
    }
    
    public void setValue(Object value){
    	this.value = value;
    }
    
    /**
     * {@inheritDoc}
     */
    public void setRight (final BinaryNode node) {
        previous = node;
    }

  /**
   * A null key or value is printed as the text null, because StringBuffer.append writes that for
   * null.
   */
  public String toString() {
	  
	  StringBuffer buff = new StringBuffer();
	  buff.append("ListNode key [").append(key).append("] value [").append(value).append("]");
	  
	  return buff.toString();
  }
  
}

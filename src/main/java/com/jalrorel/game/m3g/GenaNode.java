/*
 * Abstract base of every scene-graph node: it adds an id, a parent link and an enable flag to a
 * transformable object, and declares the hooks subclasses fill in for mesh registration,
 * animation, matrix calculation and cloning. Enabled state and world membership are both resolved
 * by asking the parent chain, and transform changes are reported upward through
 * notifyParentAboutTrChanged.
 */
package com.jalrorel.game.m3g;

import javax.microedition.khronos.opengles.GL11;

public abstract class GenaNode extends GenaTransformable {
    protected int userID;
    protected GenaGroup parent;
    protected boolean renderingEnabled;
    private float[] parentTransformTo;
    private static float[] temp1F16=new float[16];
    private static float[] temp2F16=new float[16];
	private int align;

    public GenaNode() {
        super();  //default constructor
        userID = 0;
        renderingEnabled = true;
        parent = null;
        parentTransformTo = new float[16];
    }

    public void setUserID(int userID){
        this.userID = userID;
    }

    public int getUserID()
    {
        return userID;
    }

    public void setAlign (int Align)
    {
        this.align = Align;
    }

    public int getAlign ()
    {
        return this.align;
    }

    public GenaGroup getParent(){
        return parent;
    }

    public void setParent(GenaGroup newParent){
        parent = newParent;
    }

    /**
     * True only if this node and every ancestor are enabled; a node without a parent reports false
     * here.
     */
    public boolean isRenderingEnabled(){
        return ((renderingEnabled) && (isParentRenderingEnabled()));
    }

    /**
     * Enabling a node whose transform changed while disabled notifies the parent, so the pending
     * update is reached on the next calculate pass.
     */
    public void setRenderingEnable(boolean enabled) {
        renderingEnabled = enabled;

        if (renderingEnabled && renderTransChanged) {
            notifyParentAboutTrChanged();
        }
    }

    /**
     * Asks each ancestor in turn; a chain that ends without an ancestor answering true gives
     * false.
     */
    protected boolean isInWorldToRender() {
        GenaGroup myPar = this.parent;
        if (myPar != null) {
            return myPar.isInWorldToRender();
        } else {
            return false;
        }
    }

    /**
     * Leaf version: matches only this node, never searching further.
     */
    public GenaNode find(int userID) {
        GenaNode node = null;
        if (this.userID == userID) {
            node = this;
        }
        return node;
    }

    public boolean contains(GenaNode node) {
        return (node == this);
    }

    public boolean getTransformTo(GenaNode otherNode, GenaTransform t)
    {
        // Fills a static matrix shared by all nodes first, so calls must not overlap.
        if (getTransformTo(otherNode, temp1F16))
        {
            t.set(temp1F16);
            return true;
        }
        return false;
    }

    /**
     * Walks up the parent chain towards otherNode. If the chain runs out first, the answer is
     * false.
     */
    public boolean getTransformTo(GenaNode otherNode, float[] t)
    {
        boolean ans = false;

        // Same node gives identity, direct parent gives this node's composite, otherwise this
        // composite times the parent's transform to otherNode; for A under B under C, A to C is
        // A's composite times B's composite.
        if(otherNode.equals(this))
        {
            ans = true;
            MatrixUtils.setIndentity(t);
        }
        else if (otherNode.equals(this.parent))
        {
            ans = true;
            getCompositeTransform(t);
        }
        else if(this.parent != null && this.parent.getTransformTo(otherNode, parentTransformTo))
        {
            // The parent's answer lands in a per-node array rather than a static one, since every
            // level of the recursion reuses temp2F16.
            ans = true;
            this.getCompositeTransform(temp2F16);
            MatrixUtils.multiplyMatrixes(temp2F16, parentTransformTo, t);
        }

        return ans;
    }

    /**
     * Only one level is called here, but setChildComTrChanged calls this again, so the mark climbs
     * to the root.
     */
    protected void notifyParentAboutTrChanged(){
        if (this.parent != null){
            this.parent.setChildComTrChanged(true);
        }
    }

    public boolean isParentRenderingEnabled() {
        if (getParent() != null)
            return getParent().isRenderingEnabled();
        return false;
    }

    public abstract void addObject3DToMeshList();
    public abstract void removeObject3DFromMeshList();
    public abstract void animate(double time);
    protected abstract void calculate(float [] parentTransform, boolean force);
    protected abstract void calculate(GL11 myGL, boolean force);
    public abstract GenaNode duplicate();
}

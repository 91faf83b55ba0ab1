/*
 * A scene-graph node that owns an ordered list of child nodes and passes its transform down to
 * them. Adding a child or changing a child's transform sets childComTrChanged, and
 * setChildComTrChanged climbs to every ancestor, so the next calculate pass from the top reaches
 * the changed branch. calculate combines this group's composite transform with the parent's and
 * hands the result to each child, forcing children only when this group was forced or moved
 * itself. find, contains and duplicate walk the whole subtree recursively.
 */
package com.jalrorel.game.m3g;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL11;

public class GenaGroup extends GenaNode {

    /**
     * size mirrors children.size(); addChild and removeChild keep the two in step, and find and
     * contains loop up to it.
     */
    List<GenaNode> children = new ArrayList<GenaNode>();

    private static float[] temp1F16 = new float[16];
    protected boolean childComTrChanged;
    protected boolean renderTransWasChanged;
    private float[] genaGroupCompositeTransform = new float[16];

    protected int size = 0;

    public GenaGroup()
    {
        super();
        childComTrChanged = true;
    }

    /**
     * Registers the child's meshes only when this group already belongs to a rendered world, then
     * marks the path to the root dirty. The same child added twice is stored and counted twice.
     */
    public void addChild(GenaNode child){
        children.add(child);
        child.setParent(this);
        size++;
        if(this.isInWorldToRender()) {
            child.addObject3DToMeshList();
        }
        this.setChildComTrChanged(true);
    }

    public GenaNode getChild(int index) {
        return children.get(index);
    }

    /**
     * Nothing changes if the child is not present.
     */
    public void removeChild(GenaNode child){
        if(size > 0)
        {
            if(children.remove(child)) {
                child.setParent(null);
                if(this.isInWorldToRender()) {
                    child.removeObject3DFromMeshList();
                }
                size--;
            }
        }
    }

    public int getChildCount() {
        return size;
    }

    /**
     * The parent is marked dirty even when b is false, because notifyParentAboutTrChanged passes
     * true upward.
     */
    public void setChildComTrChanged(boolean b) {
        childComTrChanged = b;
        this.notifyParentAboutTrChanged();
    }

    /**
     * Depth-first, children in insertion order; the first match wins.
     */
    public GenaNode find(int userID) {
        if (this.userID == userID) {
            return this;
        } else {
            GenaNode tmpNode = null;
            for (int i = 0; i < size; i++) {
                if ((tmpNode = getChild(i).find(userID)) != null) {
                    return tmpNode;
                }
            }
            return null;
        }
    }

    public boolean contains(GenaNode node) {
        if (this == node) {
            return true;
        } else {
            boolean ans = false;
            for (int i = 0; i < size; i++) {
                ans = getChild(i).contains(node);
                if (ans) {
                    break;
                }
            }
            return ans;
        }
    }

    public void setRenderingEnable(boolean enabled) {
        super.setRenderingEnable(enabled);
    }

    public void addObject3DToMeshList() {
        for(GenaNode n : children) {
            n.addObject3DToMeshList();
        }
    }

    public void removeObject3DFromMeshList() {
        for(GenaNode n : children) {
            n.removeObject3DFromMeshList();
        }
    }


    public void animate(double t) {
        for(GenaNode n : children) {
            n.animate(t);
        }
    }

    //two varieties of calculate: one computes the matrices on the CPU,
    //the GL11 one uses the GL matrix stack.
    protected void calculate(float [] parentTransform, boolean force){
        if (this.isRenderingEnabled()){
            if (force ||
                    renderTransChanged ||
                    childComTrChanged)
            {
                // Saved before the flag is cleared below, so children see whether this group
                // itself moved.
                renderTransWasChanged = renderTransChanged;
                this.getCompositeTransform(temp1F16);
                // The result goes into a per-instance array because the static temp1F16 is
                // overwritten by the children's own calculate calls.
                MatrixUtils.multiplyMatrixes(temp1F16, parentTransform, genaGroupCompositeTransform);
                for(GenaNode child : children){
                    // A child is forced only if this group was forced or its own transform
                    // changed; otherwise the child recomputes only if its own flag is set.
                    child.calculate(genaGroupCompositeTransform, force ? true : renderTransWasChanged);
                }
                childComTrChanged = false;
                renderTransChanged = false;
            }
        } else {
            // A disabled group that misses a forced update stays dirty, so its children are
            // rebuilt once it is enabled again.
            if (force)
                renderTransChanged = true;
        }
    }

    protected void calculate(GL11 myGL, boolean force){
        if (this.isRenderingEnabled()){
            if(force ||
                    renderTransChanged ||
                    childComTrChanged)
            {
                // Push and pop bracket the whole subtree so each sibling starts from the same
                // parent matrix.
                myGL.glPushMatrix();
                renderTransWasChanged = renderTransChanged;
                this.getCompositeTransform(myGL);
                for(GenaNode child : children){
                    child.calculate(myGL, force ? true : renderTransWasChanged);
                }
                childComTrChanged = false;
                renderTransChanged = false;
                myGL.glPopMatrix();
            }
        } else {
            if (force)
                renderTransChanged = true;
        }
    }

    /**
     * Children are cloned through their own duplicate, so the copy shares no child nodes with the
     * original.
     */
    public GenaNode duplicate() {     //makes clones of the object and all of it's children.
        GenaGroup newGroup = new GenaGroup();
        newGroup.setUserID(userID);

        newGroup.setRenderingEnable(renderingEnabled);

        newGroup.setTranslation3F(translation);
        newGroup.setOrientation(orientationMatrix);
        newGroup.setScale(scale[0], scale[1], scale[2]);
        for(GenaNode child: children) {
            newGroup.addChild(child.duplicate());
        }

        return newGroup;
    }
}

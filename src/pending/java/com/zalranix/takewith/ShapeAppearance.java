/*
 * Collects the four corner treatments, four corner sizes and four edge treatments of a shape, and
 * copies them into a new ShapeModel on build. build assigns references, so the returned model
 * shares the same treatment and size objects with this builder and with any other model built from
 * it. The no-argument constructor fills every slot with defaults. The int constructor leaves every
 * field null, and build then copies those nulls.
 */
package com.zalranix.takewith;

import com.google.android.material.shape.EdgeTreatment;

public final class ShapeAppearance {
    public EdgeToEdge topLeftCorner;
    public EdgeToEdge topRightCorner;
    public EdgeToEdge bottomRightCorner;
    public EdgeToEdge bottomLeftCorner;
    public CornerSize topLeftCornerSize;
    public CornerSize topRightCornerSize;
    public CornerSize bottomRightCornerSize;
    public CornerSize bottomLeftCornerSize;
    public EdgeTreatment topEdge;
    public EdgeTreatment rightEdge;
    public EdgeTreatment bottomEdge;
    public EdgeTreatment leftEdge;

    /**
     * Defaults are rounded treatments with fixed size 0 on every corner and a plain EdgeTreatment on every
     * edge.
     */
    public ShapeAppearance() {
        this.topLeftCorner = new RoundedCornerTreatment();
        this.topRightCorner = new RoundedCornerTreatment();
        this.bottomRightCorner = new RoundedCornerTreatment();
        this.bottomLeftCorner = new RoundedCornerTreatment();
        this.topLeftCornerSize = new FixedCornerSize(0.0F);
        this.topRightCornerSize = new FixedCornerSize(0.0F);
        this.bottomRightCornerSize = new FixedCornerSize(0.0F);
        this.bottomLeftCornerSize = new FixedCornerSize(0.0F);
        this.topEdge = new EdgeTreatment();
        this.rightEdge = new EdgeTreatment();
        this.bottomEdge = new EdgeTreatment();
        this.leftEdge = new EdgeTreatment();
    }

    /**
     * Each call makes a fresh ShapeModel, so reassigning this builder's fields later does not
     * alter a model already built. Changes made inside the shared objects do show in both.
     */
    public final ShapeModel build() {
        ShapeModel shapePathModel = new ShapeModel(0);
        shapePathModel.topLeftCorner = this.topLeftCorner;
        shapePathModel.topRightCorner = this.topRightCorner;
        shapePathModel.bottomRightCorner = this.bottomRightCorner;
        shapePathModel.bottomLeftCorner = this.bottomLeftCorner;
        shapePathModel.topLeftCornerSize = this.topLeftCornerSize;
        shapePathModel.topRightCornerSize = this.topRightCornerSize;
        shapePathModel.bottomRightCornerSize = this.bottomRightCornerSize;
        shapePathModel.bottomLeftCornerSize = this.bottomLeftCornerSize;
        shapePathModel.topEdge = this.topEdge;
        shapePathModel.rightEdge = this.rightEdge;
        shapePathModel.bottomEdge = this.bottomEdge;
        shapePathModel.leftEdge = this.leftEdge;
        return shapePathModel;
    }

    public ShapeAppearance(int i) {}
}

/*
 * Appends a rounded corner to a ShapePath: a 90-degree arc starting at 180 degrees inside a square
 * of side angle × 2 × size, with a matching shadow operation.
 */
package com.zalranix.takewith;

public final class RoundedCornerTreatment extends EdgeToEdge {

    @Override
    public final void applyCornerPath(ShapePath shapePath, float angle, float size) {
        shapePath.d(angle * size, 180.0F, 90.0F);

        float offset = angle * 2.0F * size;

        ArcPathOperation arc = new ArcPathOperation(0.0F, 0.0F, offset, offset);
        arc.startAngle = 180.0F;
        arc.sweepAngle = 90.0F;

        shapePath.f.add(arc);

        ArcShadow shadowOp = new ArcShadow(arc);

        float rad = 90.0F + 90.0F;

        shapePath.a(rad);

        shapePath.g.add(shadowOp);
        float end = 90.0F + rad;
        shapePath.d = end;

        offset += 0.0F;

        float x = 0.5F * offset;
        float y = (offset - 0.0F) / 2;

        // With angle 0.5 and size 10, offset is 10, x and y are 5 and end is 270, so b comes out
        // near 5 and c near 0.
        shapePath.b = x + (float) Math.cos(Math.toRadians(end)) * y;
        shapePath.c = x + y * (float) Math.sin(Math.toRadians(end));
    }

}

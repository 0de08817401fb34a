package com.zalranix.takewith;

public final class GroupTypeAdapter extends tg3 {
    @Override
    public final Object b(sh1 reader) {
        ff1.f(reader, "reader");
        // 9 is the null token
        if (reader.Z() == 9) {
            reader.V();
            return null;
        }
        String nextString = reader.X();
        ff1.e(nextString, "nextString(...)");
        // valueOf throws for a string that matches no GroupType constant.
        return GroupType.valueOf(nextString);
    }

    @Override
    public final void c(ci1 out, Object obj) {
        GroupType groupType = (GroupType) obj;
        synchronized (this) {
            ff1.f(out, "out");
            // Null is written as a JSON null, which the reader maps back to null.
            if (groupType != null) {
                out.U(groupType.name());
            } else {
                out.M();
            }
        }
    }
}

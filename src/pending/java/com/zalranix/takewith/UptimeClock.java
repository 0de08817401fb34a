package com.zalranix.takewith;

public class UptimeClock {
}

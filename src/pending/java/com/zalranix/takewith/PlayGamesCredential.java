package com.zalranix.takewith;

public class PlayGamesCredential {
}

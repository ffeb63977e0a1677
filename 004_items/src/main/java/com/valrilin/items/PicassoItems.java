package com.valrilin.items;

import net.fabricmc.api.ModInitializer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PicassoItems implements ModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("picasso");

    @Override
    public void onInitialize() {
        LOGGER.info("Picasso initialized");
    }
}

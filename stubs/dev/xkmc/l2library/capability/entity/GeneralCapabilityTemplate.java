// Replacement for L2Library's GeneralCapabilityTemplate: the base of an entity's capability data.
package dev.xkmc.l2library.capability.entity;

public class GeneralCapabilityTemplate<E, T extends GeneralCapabilityTemplate<E, T>> {
}

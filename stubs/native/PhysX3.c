/* Stand-in for the PhysX3 physics engine, which no registry here serves. The activity only loads it
 * (as libPhysX3 and libPhysX3Cooking) and calls nothing in it, so it is empty. */

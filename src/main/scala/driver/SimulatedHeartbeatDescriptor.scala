/*
 * Registers the simulated heartbeat driver by naming its controller and configurator classes, with
 * no tasks.
 */
package driver

import api.internal.{DeviceConfigurator, DeviceController}
import spi.drivers.Driver

class SimulatedHeartbeatDescriptor extends Driver {
  override val controllerClass: Class[_ <: DeviceController] = classOf[SimulatedHeartbeatController]
  override val configurationClass: Class[_ <: DeviceConfigurator] = classOf[SimulatedHeartbeatConfigurator]
  override val tasks: List[Class[_]] = List.empty
}

// Stand-in for the host gateway's API: the driver service that the host finds with ServiceLoader.
package spi.drivers

import api.internal.{DeviceConfigurator, DeviceController}

trait Driver {
  val controllerClass: Class[_ <: DeviceController]
  val configurationClass: Class[_ <: DeviceConfigurator]
  val tasks: List[Class[_]]
}
